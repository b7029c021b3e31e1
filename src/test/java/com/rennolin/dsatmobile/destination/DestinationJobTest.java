/*
 * Robolectric tests of the bus-to-destination flow, from the app menu through stop choice to the
 * result list and route map. The first test picks a start stop near a GPS fix, then an end stop,
 * then changes language, and compares the route rows each time. The second opens a route on the
 * map and checks its line and stop overlays, that every stop is in view, and that the callout
 * follows taps on stops or closes on a tap beside them.
 */
package com.rennolin.dsatmobile.destination;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.esri.arcgisruntime.geometry.Point;
import com.esri.arcgisruntime.mapping.view.Graphic;
import com.esri.arcgisruntime.mapping.view.MapView;
import com.rennolin.dsatmobile.Device;
import com.rennolin.dsatmobile.R;
import com.rennolin.dsatmobile.activity.destination.DestinationActivity;
import com.rennolin.dsatmobile.activity.destination.DestinationResultActivity;
import com.rennolin.dsatmobile.activity.destination.DestinationResultMapActivity;
import com.rennolin.dsatmobile.activity.pointToPoint.PToPSelectBusActivity;
import com.rennolin.dsatmobile.utils.LocaleUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Bus to destination: the routes serving a chosen stop, and a route's line and stops on the map. */
@RunWith(RobolectricTestRunner.class)
public class DestinationJobTest {
    private final Device device = new Device();

    @After public void close() {
        device.close();
    }

    /**
     * Opens the screen from the side menu and waits until its loading dialog has closed, so later
     * taps reach the screen and not the dialog.
     */
    private Device destination() throws Exception {
        return device.agreed().launch().pastSplash().tap("leftView").tap("menu_bus_dest").waitUntil(() -> Device.openDialog() == null, 30000);
    }

    @Test public void routesServingTheNearbyStartOrTheChosenEndAreListed() throws Exception {
        // Granting the permission up front lets the nearby search read the GPS fix without a
        // permission prompt.
        shadowOf(Device.app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);   // as allowed on the terms screen
        // Search without any stop chosen shows a toast and keeps the screen open.
        destination().tap("search");
        assertEquals("Select bus stop", ShadowToast.getTextOfLatestToast());
        assertTrue(device.top() instanceof DestinationActivity);

        // Grid (20000, 15000): Central Square alone lies within 100 m.
        device.gps(22.167244, 113.536469).tap("nearby").waitUntil(() -> device.top() instanceof PToPSelectBusActivity, 30000).pick("list", 0);
        assertEquals("Macau Peninsula > Centro", device.text("startArea"));
        assertEquals("M1 Central Square", device.text("startBus"));
        device.tap("search").waitUntil(() -> device.top() instanceof DestinationResultActivity, 30000);
        assertEquals("M1 Central Square", device.text("text"));
        // Each route adds three entries: number, name and logo resource name.
        assertEquals(List.of("1", "Harbour Road > Market Street", "transmac", "3", "Central Square > Stadium", "tcm"), rows());

        // An end stop replaces the start: only the routes through Stadium.
        device.back().tap("content").pick("list", 4);
        // The start shows "--" once an end is chosen, so only one stop drives the search.
        assertEquals(List.of("--", "T2 Stadium"), List.of(device.text("startBus"), device.text("endBus")));
        device.tap("search").waitUntil(() -> device.top() instanceof DestinationResultActivity, 30000);
        assertEquals(List.of("3", "Central Square > Stadium", "tcm"), rows());

        LocaleUtils.saveLanguage("zh_CN");   // the feeds carry Traditional names only
        device.back().tap("search").waitUntil(() -> device.top() instanceof DestinationResultActivity, 30000);
        // Simplified Chinese still shows Traditional names, since those are the only ones the data
        // holds.
        assertEquals(List.of("T2 體育場", "中央廣場 > 體育場"), List.of(device.text("text"), device.text("name")));
    }

    @Test public void aRouteShowsItsLineAndStopsWithTheChosenStopsCalloutAndATappedOne() throws Exception {
        // Opens the start list, picks the second area and its first stop, searches, then opens the
        // second route row.
        destination().tap("startList").waitUntil(() -> ((ViewGroup) device.view("scrollContent")).getChildCount() > 0, 30000)
                .pick("scrollContent", 1).pick("list", 0)       // Centro > M1 Central Square
                .tap("search").waitUntil(() -> device.top() instanceof DestinationResultActivity, 30000).pick("list", 1);
        assertEquals("Route 3", device.text("bartitle"));
        MapView map = (MapView) device.view("map");
        // Overlay 0 holds the route's line graphics and overlay 1 its stops; both counts must be
        // reached before the checks.
        device.waitUntil(() -> map.getGraphicsOverlays().get(0).getGraphics().size() == 3 && map.getGraphicsOverlays().get(1).getGraphics().size() == 4, 30000);
        assertEquals(List.of("3", "3", "3"), attributes(map, 0, "ROUTE_ID"));
        assertEquals(List.of("M1", "M4", "T1", "T2"), attributes(map, 1, "STOP_ALIAS"));
        for (Graphic stop : map.getGraphicsOverlays().get(1).getGraphics()) {   // framed: every stop is in view
            android.graphics.Point at = map.locationToScreen((Point) stop.getGeometry());
            // Inclusive bounds on both axes mean every stop lies inside the view after framing.
            assertTrue(at.x >= 0 && at.x <= map.getWidth() && at.y >= 0 && at.y <= map.getHeight());
        }
        // The chosen start stop's callout opens without any tap.
        assertTrue(map.getCallout().isShowing());
        // The callout lists the stop's name and the routes serving it.
        assertEquals(List.of("Central Square", "1, 3"), List.of(device.text("name"), device.text("text")));
        // The stop image loads on its own, so the wait precedes the drawable check.
        device.waitUntil(() -> device.top().findViewById(R.id.image).isShown(), 30000);
        assertTrue(((ImageView) device.view("image")).getDrawable() != null);

        // Coordinates are map grid units, not degrees.
        tap(map, 20800, 13500);     // Bridge Head
        assertEquals(List.of("Bridge Head", "3"), List.of(device.text("name"), device.text("text")));
        tap(map, 21150, 12250);     // on the line, between stops
        // A tap that hits the line but no stop closes the callout and leaves the screen open.
        assertFalse(map.getCallout().isShowing());
        assertTrue(device.top() instanceof DestinationResultMapActivity);
    }

    /**
     * Converts a grid point to screen pixels and waits 400 ms so the tap is confirmed as single.
     */
    private void tap(MapView map, double x, double y) throws Exception {
        android.graphics.Point at = map.locationToScreen(new Point(x, y));
        device.tapAt("map", at.x, at.y).waitFor(400);
    }

    /**
     * String.valueOf gives "null" for a missing attribute, so a missing key shows in the
     * comparison rather than throwing.
     */
    private static List<String> attributes(MapView map, int overlay, String key) {
        return map.getGraphicsOverlays().get(overlay).getGraphics().stream().map(g -> String.valueOf(g.getAttributes().get(key))).collect(Collectors.toList());
    }

    /** Each route row: number, name and the company logo's resource name. */
    private List<String> rows() {
        ListView list = (ListView) device.view("list");
        shadowOf(list).populateItems();
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            out.add(((TextView) row.findViewById(R.id.number)).getText().toString());
            out.add(((TextView) row.findViewById(R.id.name)).getText().toString());
            ImageView logo = row.findViewById(R.id.company);
            // The resource entry name comes from the id the drawable was created from, which
            // Robolectric's shadow records; a hidden logo gives "-".
            out.add(logo.getVisibility() == View.VISIBLE ? Device.app().getResources().getResourceEntryName(shadowOf(logo.getDrawable()).getCreatedFromResId()) : "-");
        }
        return out;
    }
}
