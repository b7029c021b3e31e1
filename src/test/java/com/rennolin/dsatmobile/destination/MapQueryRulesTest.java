/*
 * Tests of how the destination route map queries the map-service layers and how the returned JSON
 * is read. The first test opens the map screen directly with a route that has a return route and
 * checks the line and stop graphics for both. The second feeds hand-made JSON to the
 * EsriGeometryUtils parsers and checks the coordinates, spatial reference and attributes they
 * produce, including which path of a feature is kept.
 */
package com.rennolin.dsatmobile.destination;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.esri.arcgisruntime.geometry.Envelope;
import com.esri.arcgisruntime.geometry.Point;
import com.esri.arcgisruntime.geometry.Polyline;
import com.esri.arcgisruntime.mapping.view.Graphic;
import com.esri.arcgisruntime.mapping.view.MapView;
import com.rennolin.dsatmobile.Device;
import com.rennolin.dsatmobile.EsriGeometryUtils;
import com.rennolin.dsatmobile.activity.destination.DestinationResultMapActivity;
import com.rennolin.dsatmobile.enter.BusNumber;
import com.rennolin.dsatmobile.enter.Route;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The where-clauses the route map sends to the map-service layers, and how their features are read. */
@RunWith(RobolectricTestRunner.class)
public class MapQueryRulesTest {
    private final Device device = new Device();

    @After public void close() {
        device.close();
    }

    @Test public void aRouteWithAReturnRouteQueriesTheLinesAndStopsOfBoth() throws Exception {
        Route route = new Route();
        // The route number and id are both "1"; the id and return id drive the queries below.
        route.rno = route.rid = "1";
        route.rid_return = "25";
        BusNumber stop = new BusNumber();
        stop.busNumber = "M2";
        // Both objects travel as intent extras, so the map can be opened without the result list.
        device.start(new Intent(Device.app(), DestinationResultMapActivity.class).putExtra("route", route).putExtra("busNumber", stop));
        MapView map = (MapView) device.view("map");
        // Three lines and five stops mean both routes' queries have been answered.
        device.waitUntil(() -> map.getGraphicsOverlays().get(0).getGraphics().size() == 3 && map.getGraphicsOverlays().get(1).getGraphics().size() == 5, 30000);
        // Two line features for route 1 and one for return route 25.
        assertEquals(List.of("1", "1", "25"), values(map, 0, "ROUTE_ID"));
        // The chosen stop M2 comes first, then the other stops.
        assertEquals(List.of("M2", "M1", "M3", "T1", "T3"), values(map, 1, "STOP_ALIAS"));
    }

    @Test public void pointsAndTheFirstPathOfEachFeatureAreReadInTheMapGrid() {
        // A single point feature whose x and SEQ have decimals, and whose id is a string.
        Graphic[] stops = EsriGeometryUtils.parsePointGraphics("{\"features\":[{\"attributes\":{\"STOP_ID\":\"S01_1\",\"SEQ\":2.5},"
                + "\"geometry\":{\"x\":20000.5,\"y\":15000}}]}");
        Point p = (Point) stops[0].getGeometry();
        assertEquals(List.of(20000.5, 15000.0), List.of(p.getX(), p.getY()));
        // Points are placed in the Macau grid reference and are not reprojected.
        assertEquals(EsriGeometryUtils.getMacauSpatialReference(), p.getSpatialReference());
        assertEquals(Double.valueOf(2.5), stops[0].getAttributes().get("SEQ"));   // decimals as doubles
        assertEquals("S01_1", stops[0].getAttributes().get("STOP_ID"));

        List<Graphic> lines = EsriGeometryUtils.parsePolylineGraphics("{\"features\":[{\"attributes\":{\"ROUTE_ID\":\"3\"},"
                + "\"geometry\":{\"paths\":[[[20000,15000],[20800,13500],[21500,11000]],[[0,0],[1,1]]]}}]}");
        // Only the first path is kept: x runs 20000 to 21500 and y 11000 to 15000, giving width
        // 1500, height 4000 and centre (20750, 13000); the second path would stretch the extent to
        // (0, 0).
        Envelope extent = ((Polyline) lines.get(0).getGeometry()).getExtent();
        assertEquals(List.of(1500.0, 4000.0, 20750.0, 13000.0), List.of(extent.getWidth(), extent.getHeight(), extent.getCenter().getX(), extent.getCenter().getY()));
        assertEquals("3", lines.get(0).getAttributes().get("ROUTE_ID"));
        // An empty feature array yields an empty graphics array, not null.
        assertEquals(0, EsriGeometryUtils.parsePointGraphics("{\"features\":[]}").length);
    }

    /**
     * String.valueOf turns a missing attribute into "null" so the comparison shows it.
     */
    private static List<String> values(MapView map, int overlay, String key) {
        return map.getGraphicsOverlays().get(overlay).getGraphics().stream().map(g -> String.valueOf(g.getAttributes().get(key))).collect(Collectors.toList());
    }
}
