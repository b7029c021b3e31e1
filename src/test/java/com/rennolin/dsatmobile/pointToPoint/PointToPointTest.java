/*
 * Drives the point-to-point planner screens through Device. Each test opens the planner from the
 * home menu and picks a start and an end, by area list, GPS fix, nearby area or a point on the
 * map. It then checks where the search leads: the result list, the no-route screen or, with no end
 * chosen, a toast while the planner stays open. The helpers share one way of reading screens.
 * texts walks a view tree for visible non-empty text, and numbers and tapMap build on it and on
 * the map's own coordinate transform.
 */
package com.rennolin.dsatmobile.pointToPoint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.esri.arcgisruntime.geometry.Point;
import com.esri.arcgisruntime.mapping.view.MapView;
import com.rennolin.dsatmobile.Device;
import com.rennolin.dsatmobile.activity.pointToPoint.PToPActivity;
import com.rennolin.dsatmobile.activity.pointToPoint.PToPNearbyAreaActivity;
import com.rennolin.dsatmobile.activity.pointToPoint.PToPResultListActivity;
import com.rennolin.dsatmobile.activity.pointToPoint.PToPResultMapActivity;
import com.rennolin.dsatmobile.activity.pointToPoint.PToPSelectBusEmptyActivity;
import com.rennolin.dsatmobile.utils.LocaleUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The point-to-point planner: choosing both ends, the search through the bus web service and its results. */
@RunWith(RobolectricTestRunner.class)
public class PointToPointTest {
    private final Device device = new Device();

    @After public void close() {
        device.close();
    }

    @Test public void tripBetweenTwoStopsChosenByAreaShowsResultDetailsAndMapLegs() throws Exception {
        planner();
        byArea("start", 1, 1);                    // Centro > M2 Harbour Road
        byArea("end", 3, 2);                      // Taipa > T3 Taipa Village
        // Once chosen, the start shows as number and name, and the end's area as region > area.
        assertEquals("M2 Harbour Road", device.text("startBus"));
        assertEquals("Islands > Taipa", device.text("endArea"));
        device.tap("search").waitUntil(() -> device.top() instanceof PToPResultListActivity, 30000);
        // S02 -> S06 changes twice with the stand-in's routes: 1 to Central Square, 3 to Taipa Centre, 25 on.
        assertEquals("M2 Harbour Road > T3 Taipa Village", device.text("text"));
        // The result row lists the three buses with + between them, followed by 4 and the fare.
        assertEquals(Arrays.asList("1", "+", "3", "+", "25", "4", "$18.0"), texts(device.view("body")));
        device.pick("body", 0);
        // The details hold one line per leg in the form bus - from to to, along with other stop
        // names and amounts.
        List<String> details = texts(device.view("body"));
        assertTrue(details.containsAll(Arrays.asList("1 - Harbour Road to Central Square", "3 - Central Square to Taipa Centre",
                "25 - Taipa Centre to Taipa Village", "M4 Bridge Head", "$6.0")));
        device.tap("rightView");
        PToPResultMapActivity map = device.top(PToPResultMapActivity.class);
        MapView view = (MapView) device.view("map");
        // Waits until overlay 0 holds 4 graphics and overlay 1 holds 5, so the tap below lands on
        // graphics that are already drawn.
        device.waitUntil(() -> view.getGraphicsOverlays().get(0).getGraphics().size() == 4 && view.getGraphicsOverlays().get(1).getGraphics().size() == 5, 30000);
        // The transfer at Taipa Centre (21500, 11000): its callout names both buses and closes with its button.
        tapMap(view, 21500, 11000);
        assertTrue(view.getCallout().isShowing());
        // The callout's name, busNumber and transfer_busNumber views hold the stop and the buses
        // before and after the change.
        assertEquals(Arrays.asList("T1_1 Taipa Centre", "3", "25"), Arrays.asList(device.text("name"), device.text("busNumber"), device.text("transfer_busNumber")));
        device.tap("close");
        assertFalse(view.getCallout().isShowing());
        // Closing the callout leaves the map screen on top.
        assertTrue(map == device.top());

        LocaleUtils.saveLanguage("zh_CN");   // the feeds carry Traditional names only
        // Two backs return from the map to the result list, and picking row 0 again rebuilds the
        // details in the new language.
        device.back().back().pick("body", 0);
        assertTrue(texts(device.view("body")).containsAll(Arrays.asList("M2 海港路", "1 - 海港路 往 中央廣場")));
    }

    @Test public void nearbyStopsOfTheGpsFixSkipTemporaryOnesAndNearbyAreasGroupThem() throws Exception {
        // Without this permission the GPS fix would not be read.
        org.robolectric.Shadows.shadowOf(Device.app()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);   // as allowed on the terms screen
        planner();
        // Grid (20040, 15040): Central Square and the temporary stop M9temp both lie within 100 m.
        device.gps(22.1676055, 113.5368572).tap("startList").waitUntil(this::areasShown, 30000).tap("nearby")
                .waitUntil(() -> device.top().findViewById(com.rennolin.dsatmobile.R.id.list) != null, 30000);
        // Rows give number then name, so M1 Central Square is the only nearby stop listed.
        assertEquals(Arrays.asList("M1", "Central Square"), texts(device.view("list")));
        device.pick("list", 0);
        assertEquals("M1 Central Square", device.text("startBus"));
        device.tap("endList").waitUntil(this::areasShown, 30000).tap("nearbyArea")
                .waitUntil(() -> device.top() instanceof PToPNearbyAreaActivity, 30000);
        // The nearby area lists its header, then each stop's number and name.
        assertEquals(Arrays.asList("Macau Peninsula > Centro", "M1", "Central Square", "M2", "Harbour Road", "M3", "Market Street"),
                texts(device.view("scrollContent")));
        // Child 0 of scrollContent is the area header, so child 3 is the third stop, M3.
        device.pick("scrollContent", 3);
        assertEquals(Arrays.asList("Macau Peninsula > Centro", "M3 Market Street"), Arrays.asList(device.text("endArea"), device.text("endBus")));
    }

    @Test public void pointPickedOnTheMapListsTheStopsNearIt() throws Exception {
        planner();
        device.tap("endMap");
        tapMap((MapView) device.view("map"), 21010, 10020);     // by Taipa Village (21000, 10000)
        // Tapping the callout's name lists the stops near the tapped point.
        device.tap("name").waitUntil(() -> device.top().findViewById(com.rennolin.dsatmobile.R.id.list) != null, 30000);
        assertEquals(Arrays.asList("T3", "Taipa Village"), texts(device.view("list")));
        device.pick("list", 0);
        assertEquals(Arrays.asList("Islands > Taipa", "T3 Taipa Village"), Arrays.asList(device.text("endArea"), device.text("endBus")));
    }

    @Test public void stopsWithNoRouteBetweenThemSaySo() throws Exception {
        planner();
        byArea("start", 3, 0);                    // T1 Taipa Centre: its routes only leave the Peninsula behind
        byArea("end", 1, 1);                      // M2 Harbour Road
        device.tap("search").waitUntil(() -> device.top() instanceof PToPSelectBusEmptyActivity, 30000);
        // The search opens the empty-result screen and does not open the result list.
        assertEquals("No route found between these stops", device.text("text"));
    }

    @Test public void searchWithoutAnEndSaysSo() throws Exception {
        planner();
        byArea("start", 1, 1);
        device.tap("search");
        assertEquals("Please select the destination", ShadowToast.getTextOfLatestToast());
        // The planner stays on top, so no search screen was opened.
        assertTrue(device.top() instanceof PToPActivity);
    }

    @Test public void filterBoxMatchesNumbersAndNamesInAnyCase() throws Exception {
        planner();
        // Opens area row 1 of the start list, whose stops are M1 to M4 and the temporary M9temp.
        device.tap("startList").waitUntil(this::areasShown, 30000).pick("scrollContent", 1);
        assertEquals(Arrays.asList("M2", "M3"), numbers("Rua"));          // Portuguese names
        assertEquals(Arrays.asList("M2"), numbers("porto"));             // Rua do Porto, in any case
        assertEquals(Arrays.asList(), numbers("harbour"));               // English names are not matched
        assertEquals(Arrays.asList("M4"), numbers("m4"));
        // An empty filter lists every stop in the area, the temporary one included.
        assertEquals(Arrays.asList("M1", "M2", "M3", "M4", "M9temp"), numbers(""));
    }

    private Device planner() throws Exception {
        return device.agreed().launch().pastSplash().tap("leftView").tap("menu_bus_point_to_point");
    }

    private boolean areasShown() {
        View v = device.top().findViewById(com.rennolin.dsatmobile.R.id.scrollContent);
        // The area list counts as shown once it has at least one row; the loading waits poll this.
        return v != null && ((ViewGroup) v).getChildCount() > 0;
    }

    /** Chooses one end through the area list: the area's row, then the stop's row. */
    private void byArea(String end, int areaRow, int stopRow) throws Exception {
        // end is "start" or "end", which picks the startList or endList button. The rows are
        // indices, first in the area list and then in the stop list.
        device.tap(end + "List").waitUntil(this::areasShown, 30000).pick("scrollContent", areaRow).pick("list", stopRow);
    }

    /** A confirmed single tap at a map location, through the view's own pixel <-> map transform. */
    private void tapMap(MapView view, double x, double y) throws Exception {
        // The screen points (0, 0) and (100, 100) give the map distance covered by 100 pixels on
        // each axis. Dividing by that distance inverts the transform, even when the map's y axis
        // runs opposite to the screen's. For example, with o.x = 20000 and u.x = 20500, map x
        // 21500 lands at (21500 - 20000) * 100 / 500 = 300 px.
        Point o = view.screenToLocation(new android.graphics.Point(0, 0)), u = view.screenToLocation(new android.graphics.Point(100, 100));
        // After tapping, the helper waits 400 ms before the caller checks the result.
        device.tapAt("map", (float) ((x - o.getX()) * 100 / (u.getX() - o.getX())), (float) ((y - o.getY()) * 100 / (u.getY() - o.getY()))).waitFor(400);
    }

    private List<String> numbers(String filter) throws Exception {
        device.type("searchText", filter);
        List<String> all = texts(device.view("list")), numbers = new ArrayList<>();
        // Each row gives two texts, number then name, so every even index holds a number.
        for (int i = 0; i < all.size(); i += 2) numbers.add(all.get(i));
        return numbers;
    }

    /** The non-empty texts of the shown text views under v, in layout order. */
    private static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        // Returning early on a view that is not visible skips its whole subtree, so hidden parts
        // add no text.
        if (v.getVisibility() != View.VISIBLE) return out;
        // populateItems has the shadow create the adapter's rows as children, so the loop below
        // can walk them.
        if (v instanceof ListView) org.robolectric.Shadows.shadowOf((ListView) v).populateItems();
        // Any TextView subclass counts as well, and empty texts are dropped.
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
        // Children are walked depth first in index order, so texts come out in layout order.
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.addAll(texts(((ViewGroup) v).getChildAt(i)));
        return out;
    }
}
