/*
 * Robolectric tests of the layered map screen. openMap launches the app through the terms screen
 * to the map and keeps the activity in a field; the helpers read that activity's graphics overlay,
 * find markers by type and id, tap them at their screen point, tap their callouts and switch
 * layers from the right menu. The tests cover layer toggles surviving feed refreshes, callouts
 * opening detail screens, a taxi stand callout refreshed from a new feed read, the location marker
 * moving with GPS fixes, and the idle time-out overlay and its resume.
 */
package com.rennolin.dsatmobile.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.esri.arcgisruntime.geometry.Point;
import com.esri.arcgisruntime.mapping.view.Graphic;
import com.rennolin.dsatmobile.Device;
import com.rennolin.dsatmobile.activity.IdleTimeoutThread;
import com.rennolin.dsatmobile.activity.busStop.BusStopInfoActivity;
import com.rennolin.dsatmobile.activity.map.MapModeActivity;
import com.rennolin.dsatmobile.activity.parking.ParkingInfoActivity;
import com.rennolin.dsatmobile.activity.pavement.PavementInfoActivity;
import com.rennolin.dsatmobile.enter.BusStop;
import com.rennolin.dsatmobile.enter.MapTaxi;

import java.util.Set;
import java.util.TreeSet;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The layered map: layers from the right menu, marker callouts and their screens, taxi refresh, my location, idle time-out. */
@RunWith(RobolectricTestRunner.class)
public class MapModeJobTest {
    private final Device device = new Device();
    /**
     * Set by openMap; each helper below reads it, so openMap must run first in every test.
     */
    private MapModeActivity map;

    @After public void close() { device.close(); }

    private MapModeActivity openMap() throws Exception {
        // The terms are accepted on screen, and the one-second wait lets the screen settle before
        // the menu is opened.
        device.launch().pastSplash().tap("checkbox").tap("accept").waitFor(1000).tap("leftView").tap("menu_map_mode");
        map = device.top(MapModeActivity.class);
        // The car park and taxi markers mark a finished first load.
        device.waitUntil(() -> kinds().contains("park") && kinds().contains("taxi"), 30000);
        return map;
    }

    private Set<String> kinds() {
        // A TreeSet gives each marker type once, in sorted order, so its toString can be compared
        // as a fixed string.
        Set<String> kinds = new TreeSet<>();
        for (Graphic g : map.graphicsOverlay.getGraphics()) kinds.add((String) g.getAttributes().get("type"));
        return kinds;
    }

    private Graphic marker(String type, String id) {
        for (Graphic g : map.graphicsOverlay.getGraphics()) {
            if (type.equals(g.getAttributes().get("type")) && id.equals(g.getAttributes().get("id"))) return g;
        }
        // Failing here names the missing marker instead of letting a null pass on.
        throw new AssertionError("no " + type + " " + id + " on the map");
    }

    /** Taps the marker where the map shows it; a single tap is confirmed once the double-tap time has passed. */
    private void tapMarker(String type, String id) throws Exception {
        android.graphics.Point at = map.mapView.locationToScreen((Point) marker(type, id).getGeometry());
        device.tapAt("map", at.x, at.y).waitFor(400);
        // The marker must be the map's selected graphic, proving the tap hit it and not a marker
        // lying nearby.
        assertSame(marker(type, id), map.selectedGraphic);
    }

    private void tapCallout() throws Exception {
        // The open callout is taken to be the map view's first child; the tap lands in its
        // horizontal middle, 5 pixels above its bottom edge.
        View c = map.mapView.getChildAt(0);
        device.tapAt("map", c.getX() + c.getWidth() / 2f, c.getY() + c.getHeight() - 5);
    }

    private void layer(String row) throws Exception {
        device.tap("rightView").tap(row);
    }

    @Test public void layersSwitchedInTheMenuChangeWhatTheMapHoldsAndStayOffThroughRefreshes() throws Exception {
        openMap();
        // Bus stops start switched off.
        assertEquals("[park, pavement, taxi, taxiDropOffOnly, taxiUpDown]", kinds().toString());   // bus stops start off
        tapMarker("park", "5");   // before the bus stops, which lie over the car parks
        layer("park");
        assertFalse(kinds().contains("park"));
        assertFalse(map.mapView.getCallout().isShowing());
        layer("bus");
        device.waitUntil(() -> kinds().contains("busStop"), 30000);
        layer("taxi");
        layer("taxi_up_down");
        layer("drop_off_only");
        layer("cam");
        for (int i = 0; i < 2; i++) {   // the taxi feed read twice more: the map was redrawn from a read in between
            // Reads are told apart by object identity, so any new read counts even when its
            // content is the same.
            Object read = map.taxis;
            device.waitUntil(() -> map.taxis != read, 30000);
        }
        // Only bus stops remain after the other five layers are switched off.
        assertEquals("[busStop]", kinds().toString());
        layer("park");
        layer("bus");
        assertFalse(kinds().contains("busStop"));   // off at once; the car parks come with the next read
        device.waitUntil(() -> kinds().contains("park"), 30000);
        assertEquals("[park]", kinds().toString());
    }

    @Test public void markerTapsShowTheirCalloutsWhoseTapOpensTheirScreens() throws Exception {
        openMap();
        tapMarker("park", "5");
        assertEquals("Stadium Car Park", device.text("title"));
        tapCallout();
        // The extra defaults to 0, so a missing id would fail the comparison.
        assertEquals(5L, device.top(ParkingInfoActivity.class).getIntent().getLongExtra("parkingId", 0));
        device.back();
        tapMarker("pavement", "3");
        assertEquals("Taipa Roundabout", device.text("name"));
        tapCallout();
        assertEquals(3L, device.top(PavementInfoActivity.class).getIntent().getLongExtra("pavementId", 0));
        device.back();
        layer("bus");
        device.waitUntil(() -> kinds().contains("busStop"), 30000);
        tapMarker("busStop", "4");
        assertEquals("Taipa Centre", device.text("name"));
        tapCallout();
        // The stop travels as a serializable extra, and its data map carries the stop number.
        BusStop stop = (BusStop) device.top(BusStopInfoActivity.class).getIntent().getSerializableExtra("busStop");
        assertEquals("T1", stop.getData().get("BusStopNum"));
    }

    @Test public void anOpenTaxiStandCalloutFollowsTheFeedReadEveryFiveSeconds() throws Exception {
        openMap();
        layer("park");   // the stands lie within a tap of car parks
        tapMarker("taxiUpDown", "2");
        assertEquals("Harbour Taxi Stand", device.text("tv_name"));
        assertEquals("Taxi pick-up and drop-off area", device.text("tv_type"));
        // The callout's tag holds the taxi stand record it shows.
        MapTaxi shown = (MapTaxi) map.taxiUpDownCallout.getTag();
        // A new tag object means the callout was refilled from a later feed read.
        device.waitUntil(() -> map.taxiUpDownCallout.getTag() != shown, 30000);
        assertTrue(map.mapView.getCallout().isShowing());
        // The refilled callout still shows the same stand and stays open.
        assertEquals(shown.getId(), ((MapTaxi) map.taxiUpDownCallout.getTag()).getId());
        device.tap("close");
        assertFalse(map.mapView.getCallout().isShowing());
    }

    @Test public void myLocationMarkerFollowsTheGpsFix() throws Exception {
        openMap();
        // A GPS fix in degrees, which the screen turns into map grid units.
        device.gps(22.147214, 113.546425);
        device.waitUntil(() -> map.locationGraphic != null, 30000);
        Graphic me = map.locationGraphic;
        // The comparison allows 1 unit of difference.
        assertEquals(21027, ((Point) me.getGeometry()).getX(), 1);   // the converter's grid point
        assertEquals(12782, ((Point) me.getGeometry()).getY(), 1);
        device.gps(22.157229, 113.546426);
        // The second fix lies further north, so its grid y grows past 13000.
        device.waitUntil(() -> ((Point) me.getGeometry()).getY() > 13000, 30000);
        // The same graphic is moved instead of being replaced.
        assertSame(me, map.locationGraphic);
        // Exactly one user marker exists after both fixes.
        assertEquals(1, map.graphicsOverlay.getGraphics().stream().filter(g -> "user".equals(g.getAttributes().get("type"))).count());
    }

    /** The idle thread's 3 minutes are cut short through its own interrupt path, which fires while it is armed. */
    @Test public void idleTimeOutShowsTheOverlayStopsTheFeedsAndATapResumes() throws Exception {
        openMap();
        tapMarker("park", "5");
        IdleTimeoutThread idle = map.timeOutThread;
        // Interrupting the armed thread ends its wait early and fires the time-out.
        idle.interrupt();
        idle.join(30000);
        // The short wait lets the overlay shown from the thread be laid out.
        device.waitFor(100);
        assertTrue(device.view("timeOutContent").isShown());
        // The taxi feed thread is stopped and cleared while the overlay shows.
        assertNull(map.taxiThread);
        device.tap("timeOutContent");
        assertFalse(map.timeOutShown);
        // A tap on the overlay hides it and starts a new taxi thread.
        assertNotNull(map.taxiThread);
        IdleTimeoutThread again = map.timeOutThread;   // the car park callout is still open, so it counts again
        assertTrue(again.armed);
        device.tap("close");   // closing the callout disarms it
        // Once disarmed, an interrupt ends the thread without showing the overlay.
        again.interrupt();
        again.join(30000);
        device.waitFor(100);
        assertFalse(map.timeOutShown);
        assertNotNull(map.taxiThread);
    }
}
