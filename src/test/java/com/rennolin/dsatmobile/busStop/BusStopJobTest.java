/*
 * Robolectric tests of the bus-arrival screens, driven through the shared Device helper against
 * the test data server. The first test opens the web waiting page from the menu and checks its
 * language parameter. The second moves the server clock by hand and follows one stop from its map
 * marker to its arrivals list, then to the arrivals screen and back to the map. The rows helper
 * flattens a list's visible rows into strings so whole screens can be compared with one assertion.
 */
package com.rennolin.dsatmobile.busStop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.esri.arcgisruntime.geometry.Point;
import com.esri.arcgisruntime.mapping.view.Graphic;
import com.esri.arcgisruntime.mapping.view.MapView;
import com.rennolin.dsatmobile.Device;
import com.rennolin.dsatmobile.R;
import com.rennolin.dsatmobile.activity.busStop.BusStopActivity;
import com.rennolin.dsatmobile.activity.busStop.BusStopInfoActivity;
import com.rennolin.dsatmobile.activity.busStop.BusStopMapActivity;
import com.rennolin.dsatmobile.utils.LocaleUtils;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Buses arriving at a stop: the waiting page from the menu, and the stop map, list and arrivals screens. */
@RunWith(RobolectricTestRunner.class)
public class BusStopJobTest {
    /**
     * A fresh device per test; close() releases it after each one.
     */
    private final Device device = new Device();
    /** The data server's time: a whole ten minutes, so every route's next bus is where the timetable puts it. */
    private final long[] now = {29_000_000L * 60_000L};

    @After public void close() {
        device.close();
        // The server clock is static shared state, so it is put back on real time for the tests
        // that run after this one.
        Device.server().clock = System::currentTimeMillis;
    }

    /** The page's buttons are those of every web row (WebRowsJobTest). */
    @Test public void busStopRowOpensTheWaitingPageOfTheLanguage() throws Exception {
        // The saved language must be set before launch so the menu builds the URL with it.
        LocaleUtils.saveLanguage("pt");
        device.agreed().launch().pastSplash().tap("leftView").tap("menu_bus_stop");
        // The original URL is checked rather than the current one, so a redirect cannot change
        // what is compared.
        assertEquals("http://www.dsat.gov.mo/bus/site/busstopwaiting.aspx?lang=pt", ((WebView) device.view("web")).getOriginalUrl());
    }

    /**
     * Reads the given text views of each row in order, writing "-" for a view that exists but is
     * hidden and skipping any id the row lacks; a row holding only a routeNo adds one entry.
     */
    private List<String> rows(String listId, int... ids) {
        ListView list = (ListView) device.view(listId);
        // Robolectric lays out no list children until populateItems runs, and getChildCount would
        // be 0 without it.
        shadowOf(list).populateItems();
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            for (int id : ids) {
                TextView t = list.getChildAt(i).findViewById(id);
                if (t != null) texts.add(t.getVisibility() == View.VISIBLE ? t.getText().toString() : "-");
            }
        }
        return texts;
    }

    @Test public void aStopTappedOnTheMapShowsItsArrivalsWhichRefresh() throws Exception {
        // The lambda reads now[0] on each request, so a later bump of the array moves the server's
        // time without rebuilding the clock.
        Device.server().clock = () -> now[0];
        device.start("BusStopMapActivity");
        MapView map = (MapView) device.view("map");
        // Seven stop graphics mark a finished load; reading the overlay earlier could miss the
        // Central Square marker.
        device.waitUntil(() -> map.getGraphicsOverlays().get(0).getGraphics().size() == 7, 30000);
        Graphic centralSquare = map.getGraphicsOverlays().get(0).getGraphics().stream()
                .filter(g -> "1".equals(g.getAttributes().get("id"))).findFirst().get();
        android.graphics.Point at = map.locationToScreen((Point) centralSquare.getGeometry());
        // Once the marker's grid point is converted to screen pixels, the 400 ms wait lets the
        // single tap be confirmed before the callout is read.
        device.tapAt("map", at.x, at.y).waitFor(400);
        assertEquals("Central Square", device.text("name"));

        // The arrivals screen counts as ready only when it is on top and its list holds at least
        // one route number.
        device.tap("name").waitUntil(() -> device.top() instanceof BusStopInfoActivity && !rows("list_bus_stop", R.id.routeNo).isEmpty(), 30000);
        // route 3's next bus is 7 minutes (4 stops) away, route 1's 1 minute (1 stop); 4 minutes on, 3 and 7 minutes
        List<String> arrivals = rows("list_bus_stop", R.id.name, R.id.routeNo, R.id.remainingStop);
        assertEquals(List.of("Central Square", "3(to Stadium)", "4 stops", "1(to Market Street)", "1 stops"), arrivals);
        // Four minutes on, route 3's bus is 2 stops away and route 1 shows 4 stops, as asserted
        // below.
        now[0] += 4 * 60_000L;
        // The screen refreshes by itself; the wait lasts until any row text differs from the
        // snapshot.
        device.waitUntil(() -> !rows("list_bus_stop", R.id.name, R.id.routeNo, R.id.remainingStop).equals(arrivals), 30000);   // the arrivals refresh
        assertEquals(List.of("Central Square", "3(to Stadium)", "2 stops", "1(to Market Street)", "4 stops"),
                rows("list_bus_stop", R.id.name, R.id.routeNo, R.id.remainingStop));
        // paused and resumed without being stopped (a window partly over it), the arrivals go on refreshing
        List<String> shown = rows("list_bus_stop", R.id.name, R.id.routeNo, R.id.remainingStop);
        // Pause followed straight by resume, with no stop in between, checks that the refresh
        // timer is not lost on pause alone.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(device.top());
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(device.top());
        now[0] += 4 * 60_000L;
        device.waitUntil(() -> !rows("list_bus_stop", R.id.name, R.id.routeNo, R.id.remainingStop).equals(shown), 30000);

        // Nine rows mark a loaded arrivals list.
        device.back().tap("rightView").waitUntil(() -> device.top() instanceof BusStopActivity && rows("list_bus_stop", R.id.routeNo).size() == 9, 30000);
        assertEquals("Bus arrivals", device.text("active_title"));
        // With two entries a row, entries 14 to 17 are the eighth and ninth rows; the "-" is a bus
        // name present but hidden.
        assertEquals(List.of("3", "Central Square", "1", "-"), rows("list_bus_stop", R.id.routeNo, R.id.busName).subList(14, 18));
        device.tap("rightView");
        assertTrue(device.top() instanceof BusStopMapActivity);
    }
}
