/*
 * Checks the bus-area map. Picking an area from the list and opening its map puts one marker per
 * stop on the first graphics overlay, all inside the view, and tapping a marker opens a callout
 * with the stop's name and routes. Picking a single stop from the list opens a map centred on it
 * at a fixed scale, with its callout already open. Positions are given in map units and turned
 * into screen pixels with MapView.locationToScreen, which tap() uses as well.
 */
package com.rennolin.dsatmobile.busArea;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import com.esri.arcgisruntime.geometry.Point;
import com.esri.arcgisruntime.mapping.view.Graphic;
import com.esri.arcgisruntime.mapping.view.MapView;
import com.rennolin.dsatmobile.Device;
import com.rennolin.dsatmobile.R;
import com.rennolin.dsatmobile.activity.busArea.BusMapActivity;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The bus-area map: an area's stops on the map, or one stop centred, and a tapped stop's callout with its routes. */
@RunWith(RobolectricTestRunner.class)
public class BusAreaJobTest {
    private final Device device = new Device();

    @After public void close() {
        device.close();
    }

    @Test public void anAreasStopsAreFramedOnTheMapAndATappedStopShowsItsRoutes() throws Exception {
        device.agreed().launch().pastSplash().tap("leftView").tap("menu_bus_region")
                .waitUntil(() -> ((ViewGroup) device.view("scrollContent")).getChildCount() > 0, 30000);
        assertEquals("Bus area map", device.text("bartitle"));
        device.pick("scrollContent", 1).tap("rightView");           // Centro, then its map
        assertTrue(device.top() instanceof BusMapActivity);
        assertEquals("Centro", device.text("bartitle"));
        MapView map = (MapView) device.view("map");
        // The overlay's graphics list is read once and then watched as markers are added, so the
        // wait can poll its size.
        List<Graphic> stops = map.getGraphicsOverlays().get(0).getGraphics();
        device.waitUntil(() -> stops.size() == 5, 30000);            // one marker a stop, though a stop has a row per route
        // The markers' STOP_ALIAS attributes, in the order they were added to the overlay.
        assertEquals(List.of("M2", "M1", "M3", "M4", "M9temp"), stops.stream().map(g -> g.getAttributes().get("STOP_ALIAS")).collect(Collectors.toList()));
        for (Graphic stop : stops) {
            android.graphics.Point at = map.locationToScreen((Point) stop.getGeometry());
            // Every marker lies within the view's bounds, so the map has been framed to the whole
            // area.
            assertTrue(at.x >= 0 && at.x <= map.getWidth() && at.y >= 0 && at.y <= map.getHeight());
        }
        assertFalse(map.getCallout().isShowing());
        // A point in map units that the test expects to fall on the Central Square marker.
        tap(map, 20000, 15000);
        assertEquals(List.of("Central Square", "1, 3"), List.of(device.text("name"), device.text("text")));
        // The callout's image appears later than its texts, so it is awaited separately.
        device.waitUntil(() -> device.top().findViewById(R.id.image).isShown(), 30000);
        device.tap("close");
        assertFalse(map.getCallout().isShowing());

        device.back().pick("list", 2);                              // one stop: centred, its callout open
        MapView one = (MapView) device.view("map");
        device.waitUntil(() -> one.getCallout().isShowing(), 30000);
        assertEquals(List.of("Market Street", "Market Street", "1"), List.of(device.text("bartitle"), device.text("name"), device.text("text")));
        android.graphics.Point at = one.locationToScreen(new Point(20600, 15600));
        // The stop's map position converts to the view's centre pixel, so the map is centred on
        // it.
        assertEquals(List.of(one.getWidth() / 2, one.getHeight() / 2), List.of(at.x, at.y));
        // Scale 7000, allowing a difference of 1.
        assertEquals(7000, one.getMapScale(), 1);
    }

    private void tap(MapView map, double x, double y) throws Exception {
        // Converts a point in map units to pixels, taps there, and waits 400 ms so a callout can
        // open.
        android.graphics.Point at = map.locationToScreen(new Point(x, y));
        device.tapAt("map", at.x, at.y).waitFor(400);
    }
}
