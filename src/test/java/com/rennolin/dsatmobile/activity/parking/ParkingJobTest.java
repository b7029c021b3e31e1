/*
 * Exercises the car-park screens reached from home: the list with live free-space counts, pinning
 * and drag order, the nearest-first list from a GPS fix, grouping by zone, the map with its
 * callout, and the details screen. Counts change only when a test moves Device.server()'s clock
 * forward; countsMoveOn does that and waits until the list shows new values. Before each test the
 * static RefteshService.lastRefreshTime is zeroed so a detail fetch is due, and after each the
 * clock goes back to real time. Some tests prepare states the UI cannot reach by writing the park
 * database directly, through ParkDao or raw SQLite on Application.parkDbFile.
 */
package com.rennolin.dsatmobile.activity.parking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.location.LocationManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.esri.arcgisruntime.geometry.Point;
import com.esri.arcgisruntime.mapping.view.Graphic;
import com.esri.arcgisruntime.mapping.view.MapView;
import com.rennolin.dsatmobile.Application;
import com.rennolin.dsatmobile.Device;
import com.rennolin.dsatmobile.R;
import com.rennolin.dsatmobile.activity.index.IndexActivity;
import com.rennolin.dsatmobile.enter.Park;
import com.rennolin.dsatmobile.refresh.RefteshService;
import com.rennolin.dsatmobile.service.ParkDao;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** The car-park screens, from home, with the data-server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ParkingJobTest {
    private final Device device = new Device();

    @Before public void freshProcess() {
        ReflectionHelpers.setStaticField(RefteshService.class, "lastRefreshTime", 0L);   // as in a new process: details are due
    }

    /**
     * The server clock is static, so a moved clock would otherwise shift the counts seen by later
     * tests.
     */
    @After public void close() {
        device.close();
        Device.server().clock = System::currentTimeMillis;
    }

    /**
     * Launches as a user who has already agreed, with location permission granted, then taps
     * parkingMore once it can be tapped. The 300 ms wait lets the list lay out its rows. Returns
     * the device so calls can be chained.
     */
    private Device openList() throws Exception {
        shadowOf(Device.app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);   // as allowed after the agreement
        return device.agreed().launch().pastSplash().tapWhenReady("parkingMore").waitFor(300);
    }

    /** A text of each row (or child) of a list, by the id of the view in the row. */
    private static List<String> column(ViewGroup list, int id) {
        List<String> texts = new ArrayList<>();
        // Reads only the children that exist, so for a list that lays out just its visible rows
        // the result holds those rows and no more.
        for (int i = 0; i < list.getChildCount(); i++) texts.add(((TextView) list.getChildAt(i).findViewById(id)).getText().toString());
        return texts;
    }

    private List<String> rows() {
        // The car-park name in each row of the list, in screen order.
        return column((ViewGroup) device.view("list"), R.id.text);
    }

    @Test public void theListShowsTheFreeSpacesOfEachCarParkAndFollowsTheServer() throws Exception {
        long at = System.currentTimeMillis();
        Device.server().clock = () -> at;
        // The clock is fixed before the list opens, so the first feed's counts stay the same until
        // countsMoveOn moves the time on.
        openList();
        ViewGroup list = (ViewGroup) device.view("list");
        assertEquals(Arrays.asList("Central Car Park", "Harbour Car Park", "Market Car Park", "Taipa Car Park", "Stadium Car Park"), rows());
        device.waitUntil(() -> !column(list, R.id.cat1).get(0).equals("300"), 30000);   // the seed's count gives way to the feed's
        // Moves the time 20 minutes ahead; the returned counts are those shown before, so the
        // first row must now differ from them.
        List<String> cars = countsMoveOn(20);
        assertNotEquals(cars.get(0), column(list, R.id.cat1).get(0));
        // the car park under maintenance shows no counts, only its notice
        assertEquals(Arrays.asList("--", "--", "--"), Arrays.asList(column(list, R.id.cat1).get(2), column(list, R.id.moto1).get(2), column(list, R.id.date_text).get(2)));
        // Only the car park in the third row shows the maintenance marker.
        assertTrue(list.getChildAt(2).findViewById(R.id.maintenace).isShown());
        assertFalse(list.getChildAt(0).findViewById(R.id.maintenace).isShown());
        // With no active network the app counts as offline: tapping the map button gives a toast
        // and the list screen stays on top.
        shadowOf((ConnectivityManager) Device.app().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        device.tap("rightView");   // the map needs the network
        assertEquals("Please connect to the internet", ShadowToast.getTextOfLatestToast());
        assertTrue(device.top() instanceof ParkingActivity);
    }

    @Test public void aPinnedCarParkLeadsTheHomeScreenAndADraggedOrderStays() throws Exception {
        openList();
        ViewGroup list = (ViewGroup) device.view("list");
        list.getChildAt(4).findViewById(R.id.mark).performClick();   // pin Stadium
        // settle lets the pin move the car park to the top before rows() reads the list.
        device.settle();
        assertEquals("Stadium Car Park", rows().get(0));
        // Traced: after the pin the order is Stadium, Central, Harbour, Market, Taipa; dragging
        // row 1 to position 3 gives Stadium, Harbour, Market, Central, Taipa, as expected below.
        device.drag("list", "image", 1, 3);   // Central below Market
        List<String> order = Arrays.asList("Stadium Car Park", "Harbour Car Park", "Market Car Park", "Central Car Park", "Taipa Car Park");
        assertEquals(order, rows());
        device.back();
        assertTrue(device.top() instanceof IndexActivity);
        // Home reads the same stored order, by its name column, once its panel reloads.
        device.waitUntil(() -> column((ViewGroup) device.top().findViewById(R.id.parkingRowContent), R.id.name).equals(order), 30000);
        device.tap("leftView").tap("menu_carpark");
        // Reopening the list from the menu shows the same order, so it was saved and not kept only
        // in the closed screen.
        assertEquals(order, rows());
    }

    @Test public void noMoreThanFiveCarParksArePinned() throws Exception {
        openList();
        ParkingActivity screen = device.top(ParkingActivity.class);
        screen.stopRefresh();   // no feed meanwhile: the sixth car park below is not in it
        device.waitUntil(() -> !Device.running("RefreshThread"), 30000);
        ParkDao dao = new ParkDao(screen);
        List<Park> parks = dao.getParksByOrder();
        Park sixth = new Park();
        // Id 6 is outside the five car parks the feed provides, so this park exists only in the
        // database.
        sixth.setParkId(6L);
        parks.add(sixth);
        dao.saveParks(parks);
        // The first row is tapped below and the sixth park is then expected to be unmarked, so
        // this swap has to bring it to the top of the user order.
        dao.swapUserOrder(5, 0);
        // Marks the five feed car parks, which still sit at indices 0 to 4 of the list that was
        // read before the sixth was added, so the limit is reached before the tap.
        for (int i = 0; i < 5; i++) dao.updateMark(parks.get(i).getId(), 1);
        dao.close();
        // reloadParks re-reads the database so the list shows the changed order and marks.
        screen.reloadParks();
        device.settle();
        ((ViewGroup) device.view("list")).getChildAt(0).findViewById(R.id.mark).performClick();
        device.settle();
        assertEquals("You can pin at most 5", ShadowToast.getTextOfLatestToast());
        dao = new ParkDao(screen);
        assertEquals(5, dao.countMarkedParks());
        // getMark returns an Integer, so it is compared with a boxed zero; the refused tap left
        // the sixth park unmarked.
        assertEquals(Integer.valueOf(0), dao.findPark(sixth.getId()).getMark());
        dao.close();
    }

    @Test public void nearestListsTheCarParksByDistanceFromTheFix() throws Exception {
        openList().gps(22.1311, 113.5510).tap("gps");   // at Taipa Car Park
        assertTrue(device.top() instanceof ParkingGPSActivity);
        ViewGroup list = (ViewGroup) device.view("list");
        device.waitUntil(() -> rows().get(0).equals("Taipa Car Park"), 30000);
        assertEquals(Arrays.asList("Taipa Car Park", "Stadium Car Park", "Harbour Car Park", "Central Car Park"), rows().subList(0, 4));   // the rows that fit
        // The car park at the fix is shown as "< 1 km" rather than a number; the others are listed
        // in ascending distance.
        assertEquals(Arrays.asList("< 1 km", "1.0 km", "4.1 km", "4.4 km"), column(list, R.id.distance).subList(0, 4));
        device.waitFor(1000).gps(22.1636, 113.5316);   // at Harbour Car Park, a second on (the app asks for a fix a second at most)
        device.waitUntil(() -> rows().get(0).equals("Harbour Car Park"), 30000);
        // After the second fix the order is computed again from the new position.
        assertEquals(Arrays.asList("Harbour Car Park", "Central Car Park", "Market Car Park", "Taipa Car Park"), rows().subList(0, 4));
        // Leaving the nearest screen returns to the list, where the GPS button is tried again with
        // the provider off.
        device.tap("gustom");
        shadowOf((LocationManager) Device.app().getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        device.tap("gps");
        assertEquals("Please turn on GPS", ShadowToast.getTextOfLatestToast());
        assertTrue(device.top() instanceof ParkingActivity);
    }

    @Test public void zonesGroupTheirCarParksAndARowOpensItsDetails() throws Exception {
        openList().tap("area");
        ParkingAreaActivity screen = device.top(ParkingAreaActivity.class);
        device.waitUntil(() -> screen.parks.size() == 5, 30000);
        List<String> zones = new ArrayList<>();
        // Collapses consecutive equal zones into one entry. Traced: A, A, B, B, B gives [A, B]; A,
        // B, A would give [A, B, A].
        for (Object p : screen.parks) {
            String zone = ((Park) p).getZone_E();
            if (zones.isEmpty() || !zones.get(zones.size() - 1).equals(zone)) zones.add(zone);
        }
        // Two runs with two distinct values means that no zone appears in two separate blocks.
        assertEquals(2, zones.size());   // each zone's car parks in one run
        assertEquals(2, zones.stream().distinct().count());
        String first = ((Park) screen.parks.get(0)).getFill_name_en();
        // Picking the first row must open its details, checked against the name read from
        // screen.parks.
        device.pick("rv", 0);
        assertEquals(first, device.text("park_name"));
    }

    @Test public void aMarkerTapShowsItsCalloutWhichOpensTheDetails() throws Exception {
        openList().tap("rightView");
        ParkingMapActivity screen = device.top(ParkingMapActivity.class);
        // Waiting for five graphics also makes sure the map is laid out before coordinates are
        // converted.
        device.waitUntil(() -> screen.parkGraphics.size() == 5, 30000);
        MapView map = screen.mapView;
        Graphic harbour = screen.parkGraphics.get(2L);
        // Takes the map positions of two known screen points, (0,0) and (100,100), to build a
        // linear map from map units to pixels, which assumes an unrotated map.
        Point p = (Point) harbour.getGeometry(), o = map.screenToLocation(new android.graphics.Point(0, 0)), u = map.screenToLocation(new android.graphics.Point(100, 100));
        // Traced with example values: o.x = 1000, u.x = 1200 and p.x = 1100 give (100 / 200) * 100
        // = 50 pixels. The y axis is scaled the same way, and the 400 ms wait lets the callout
        // appear.
        device.tapAt("map", (float) ((p.getX() - o.getX()) / (u.getX() - o.getX()) * 100), (float) ((p.getY() - o.getY()) / (u.getY() - o.getY()) * 100)).waitFor(400);
        assertEquals("Harbour Car Park", device.text("title"));
        // The callout is the map view's first child; the tap lands at its horizontal centre, 5
        // pixels above its bottom edge.
        View callout = map.getChildAt(0);
        device.tapAt("map", callout.getX() + callout.getWidth() / 2f, callout.getY() + callout.getHeight() - 5);
        assertTrue(device.top() instanceof ParkingInfoActivity);
        assertEquals(Arrays.asList("Harbour Car Park", "8 Rua do Porto", "5550 0102", "8 Rua do Porto", "2.0", "MOP 4/hour"),
                Arrays.asList(device.text("park_name"), device.text("park_add"), device.text("park_tel"), device.text("park_gateway"),
                        device.text("park_height_restrictions"), device.text("lcar_price")));
        // The details screen's map carries a single graphic for the car park shown.
        assertEquals(1, ((ParkingInfoActivity) device.top()).graphicsOverlay.getGraphics().size());
        String cars = device.text("cat1");
        // Moving the clock 20 minutes ahead must change the details screen's counts as well, so it
        // refreshes on its own.
        Device.server().clock = () -> System.currentTimeMillis() + 20 * 60_000;
        device.waitUntil(() -> !device.text("cat1").equals(cars), 30000);
    }

    private static SQLiteDatabase db() {
        // Opens the app's park database file read-write; the caller must close it.
        return SQLiteDatabase.openDatabase(Application.parkDbFile.getPath(), null, SQLiteDatabase.OPEN_READWRITE);
    }

    private static String centralsPhone() {
        SQLiteDatabase db = db();
        try {
            // Reads Central's phone straight from the table; the finally block closes the database
            // even when the query throws.
            return DatabaseUtils.stringForQuery(db, "SELECT phone_num FROM T_PARK WHERE park_id = 1", null);
        } finally {
            db.close();
        }
    }

    /**
     * Moves the server's time on and waits until the list shows the counts of then: a refresh pass has run since.
     * Returns the counts shown before.
     */
    private List<String> countsMoveOn(int minutes) throws Exception {
        ViewGroup list = (ViewGroup) device.view("list");
        List<String> cars = column(list, R.id.cat1);
        // The offset is added to the real time at each call, so a later call with more minutes
        // still moves the clock beyond an earlier one.
        Device.server().clock = () -> System.currentTimeMillis() + minutes * 60_000L;
        device.waitUntil(() -> !column(list, R.id.cat1).equals(cars), 30000);
        return cars;
    }

    /** Details (names, places, prices) are fetched when a refresh starts, at most once in ten minutes. */
    @Test public void detailsAreFetchedAtMostEveryTenMinutes() throws Exception {
        // Recording a refresh just now means no detail fetch is due when the app starts.
        ReflectionHelpers.setStaticField(RefteshService.class, "lastRefreshTime", System.currentTimeMillis());
        device.agreed().launch().pastSplash();
        SQLiteDatabase db = db();
        // The phone is overwritten after launch, so the value shown later tells whether details
        // were fetched again.
        db.execSQL("UPDATE T_PARK SET phone_num = ? WHERE park_id = 1", new Object[]{"stale"});
        db.close();
        device.tapWhenReady("parkingMore");
        countsMoveOn(20);
        countsMoveOn(40);   // the list's own refresh has run a pass (a second change, after any late pass of home's)
        device.pick("list", 0);
        // Details were not fetched during those passes, because fewer than ten minutes have passed
        // since the recorded refresh.
        assertEquals("stale", device.text("park_tel"));
        // One millisecond past ten minutes ago, so the next refresh that starts is due a detail
        // fetch.
        ReflectionHelpers.setStaticField(RefteshService.class, "lastRefreshTime", System.currentTimeMillis() - 10 * 60_000 - 1);
        device.back().waitUntil(() -> !"stale".equals(centralsPhone()), 30000);   // the list's refresh starts again
        device.pick("list", 0);
        // The fetched value has replaced the overwritten one in the database and on screen.
        assertEquals("5550 0101", device.text("park_tel"));
    }
}
