/*
 * Tests the bus route screens. RouteActivity compares the route list stored at
 * Application.getRoutePath with the feed, offers to download every route map, and keeps stamps in
 * default preferences: the feed's master date in milliseconds under "bus_route_update2" and each
 * route's update date under "UpdateDate_" plus the route number. Route maps are stored at
 * Application.getImagePath and shown in ImagePreview. Tests arrange old lists, stale stamps or
 * missing map files directly, then check the files and preferences after taps. openRoutes starts
 * the screen and waits for its first dialog, which each caller then answers.
 */
package com.rennolin.dsatmobile.bus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.preference.PreferenceManager;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.rennolin.dsatmobile.Application;
import com.rennolin.dsatmobile.Device;
import com.rennolin.dsatmobile.R;
import com.rennolin.dsatmobile.activity.ImagePreview;
import com.rennolin.dsatmobile.activity.WebActivity;
import com.rennolin.dsatmobile.activity.bus.RouteActivity;

import java.io.File;
import java.text.SimpleDateFormat;

import org.apache.commons.io.FileUtils;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Bus routes (route list, update prompt, route maps) and the bus companies' phone and web links. */
@RunWith(RobolectricTestRunner.class)
public class RouteJobTest {
    private final Device device = new Device();
    /**
     * The same default preferences the app writes its stamps to, so tests can both read and alter
     * them.
     */
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(Device.app());

    @After public void close() {
        device.close();
    }

    /** The stored list of one route, older than the feed's. */
    private static void storeOldRouteList() throws Exception {
        // A master date older than the feed's, so opening the routes screen refreshes the list and
        // offers the full update.
        FileUtils.writeStringToFile(new File(Application.getRoutePath()), "<Route><Master_Date title=\"2019/11/11 00:00:00\" />"
                + "<Route_info RouteNo=\"1\" bus_company=\"1\" UpdateDate=\"11/11/2019 12:00:00 AM\" /></Route>", "utf-8");
    }

    private Device openRoutes() throws Exception {
        // Waits for the screen's first dialog, so a caller can answer it with button().
        return device.start(RouteActivity.class).waitUntil(() -> Device.openDialog() != null, 30000);
    }

    @Test public void newerFeedRefreshesTheListAndARouteMapIsDownloadedOnceAndShown() throws Exception {
        storeOldRouteList();
        device.agreed().launch().pastSplash().tap("leftView").tap("menu_bus_route").waitUntil(() -> Device.openDialog() != null, 30000);
        GridView grid = (GridView) device.view("bug_list");
        // Three routes after the refresh: the feed's list has replaced the stored list, which held
        // only one.
        assertEquals(3, grid.getAdapter().getCount());
        assertEquals("Update all bus route maps?", shadowOf((AlertDialog) Device.openDialog()).getMessage());
        device.button("negative");
        assertNull(Device.openDialog());

        File map = new File(Application.getImagePath("3"));
        // With the file gone, picking route 3 has to download its map.
        map.delete();
        device.pick("bug_list", 1).waitUntil(() -> device.top() instanceof ImagePreview, 30000);
        assertEquals("3", device.text("bartitle"));
        assertEquals("Last update : 2025-01-06 09:30:00", device.text("update_date"));
        assertNotNull(((BitmapDrawable) ((ImageView) device.view("mImageView")).getDrawable()).getBitmap());
        // The route's stamp is stored in the feed's UpdateDate format once the map has been
        // downloaded.
        assertEquals("01/06/2025 09:30:00 AM", prefs.getString("UpdateDate_3", null));

        // A known modification time: any new download would rewrite the file and change it.
        assertTrue(map.setLastModified(1_000_000L));
        device.back().pick("bug_list", 1);
        assertTrue(device.top() instanceof ImagePreview);
        assertEquals(1_000_000L, map.lastModified());   // shown from the stored map, not downloaded again
    }

    @Test public void aFullUpdateIsNotOfferedAgainUntilTheMasterDateChanges() throws Exception {
        // Confirming starts the full download; the wait ends once that thread has finished and the
        // dialog has closed.
        openRoutes().button("positive").waitUntil(() -> !Device.running("RouteDownloadThread") && Device.openDialog() == null, 30000);
        long master = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").parse("2025/01/06 10:00:00").getTime();
        // The stored master date is the feed's, parsed with the same pattern as milliseconds in
        // the default time zone.
        assertEquals(master, prefs.getLong("bus_route_update2", 0));
        assertEquals("01/06/2025 10:00:00 AM", prefs.getString("UpdateDate_25", null));
        assertTrue(new File(Application.getImagePath("25")).exists());
        assertTrue(device.text("bus_route_update").matches("Last update:\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));

        device.back().start(RouteActivity.class).waitUntil(() -> !Device.running("RouteUpdateThread"), 30000);   // the check has run
        // The stored master date equals the feed's, so no update is offered on the next opening.
        assertNull(Device.openDialog());
        device.tap("rightView").waitUntil(() -> Device.openDialog() != null, 30000);
        assertEquals("Bus routes are up to date", shadowOf((AlertDialog) Device.openDialog()).getMessage());

        device.button("negative").back();
        // A master date one second older than the feed's is enough to offer the full update again.
        prefs.edit().putLong("bus_route_update2", master - 1000).commit();
        openRoutes();
        assertEquals("Update all bus route maps?", shadowOf((AlertDialog) Device.openDialog()).getMessage());
    }

    @Test public void aRouteWhoseStampIsStaleIsDownloadedAgain() throws Exception {
        openRoutes().button("negative");
        File map = new File(Application.getImagePath("25"));
        // A three-byte file with a stale stamp: a length above three afterwards shows it was
        // downloaded again.
        FileUtils.writeStringToFile(map, "old", "utf-8");
        prefs.edit().putString("UpdateDate_25", "11/11/2019 12:00:00 AM").commit();
        device.pick("bug_list", 2).waitUntil(() -> device.top() instanceof ImagePreview, 30000);
        assertTrue(map.length() > 3);
        assertEquals("01/06/2025 10:00:00 AM", prefs.getString("UpdateDate_25", null));
    }

    @Test public void aCompanysPhoneDialsAndItsWebRowOpensTheSite() throws Exception {
        // Company button 2 opens that company's page, with a phone row and a web row.
        openRoutes().button("negative").tap("but_company_2");
        assertEquals("TCM", device.text("bartitle"));
        TextView phone = device.view("bus_company_tel").findViewById(R.id.title);
        assertEquals("28850060", phone.getText().toString());
        device.tap("bus_company_tel");
        // The dial intent is recorded by Device, not started, so its action and number can be
        // checked.
        Intent dial = device.outside.get(0);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:28850060", dial.getDataString());
        device.tap("bus_company_web");
        assertTrue(device.top() instanceof WebActivity);
        // The web row opens the app's own WebActivity and passes the site as the "url" extra.
        assertEquals("http://www.tcm.com.mo/", device.top().getIntent().getStringExtra("url"));
    }
}
