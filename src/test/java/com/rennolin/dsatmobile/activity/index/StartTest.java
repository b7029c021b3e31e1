/*
 * Drives the app's start-up under Robolectric through the Device helper: launch, the splash, the
 * agreement screen, the home screen's panels filled from Device.server(), the version-check dialog
 * and the idle-timeout overlays. Work runs on background threads, so the tests poll with waitUntil
 * or check Device.running until a named thread ends, with 30-second limits. Server state is static
 * and outlives a test, so close() closes the device, puts the server clock back on real time and
 * rewrites the version entry that the update tests replace. Tests that need the version check set
 * the static IndexActivity.initialized before launching.
 */
package com.rennolin.dsatmobile.activity.index;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rennolin.dsatmobile.Application;
import com.rennolin.dsatmobile.Device;
import com.rennolin.dsatmobile.activity.AgreeActivity;
import com.rennolin.dsatmobile.activity.parking.ParkingActivity;
import com.rennolin.dsatmobile.gps.GPSService;

import java.text.SimpleDateFormat;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The start: splash, agreement, home screen and its version check, with the data-server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    /**
     * JUnit makes a new instance for each test method, so each test gets its own Device.
     */
    private final Device device = new Device();

    /**
     * The server's clock and its version entry are static, so a test that leaves them changed
     * would otherwise affect every later test. The restored version entry is the one under which
     * the first test expects no update dialog.
     */
    @After public void close() {
        device.close();
        Device.server().clock = System::currentTimeMillis;
        Device.server().put("version", "433", "http://www.dsat.gov.mo/iphone/dsat.apk", "0");
    }

    /**
     * Reads the acceptance flag under the key from Application.getAcceptKey. The default is false,
     * so a fresh install with no stored flag reads as not accepted.
     */
    private boolean accepted() {
        return PreferenceManager.getDefaultSharedPreferences(Device.app()).getBoolean(Application.getAcceptKey(Device.app()), false);
    }

    /**
     * Assumes the id names a TextView inside the row; any other view type throws
     * ClassCastException.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test public void newUserAgreesAndHomeShowsTheStandInsDataThenTheMenuOpensAScreen() throws Exception {
        // Fixing the server clock to a known instant makes the feed's timestamp predictable, so
        // the date column can be compared as exact text below.
        long at = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse("2025-01-06 10:00:00").getTime();
        Device.server().clock = () -> at;
        IndexActivity.initialized = true;   // a new process: the version check runs
        device.launch().pastSplash();
        assertTrue(device.top() instanceof AgreeActivity);
        device.tap("checkbox").tap("accept");
        IndexActivity home = device.top(IndexActivity.class);
        assertTrue(accepted());

        LinearLayout parks = home.parkingRowContent;
        // Five rows alone would also match the seeded rows, so the date must also have left the
        // seed's value before the texts are checked.
        device.waitUntil(() -> parks.getChildCount() == 5 && !text(parks.getChildAt(0), com.rennolin.dsatmobile.R.id.date).startsWith("2019"), 30000);   // the seed's time gives way to the feed's
        assertEquals("Central Car Park", text(parks.getChildAt(0), com.rennolin.dsatmobile.R.id.name));
        assertEquals("2025/01/06 10:00:00", text(parks.getChildAt(0), com.rennolin.dsatmobile.R.id.date));   // the stand-in's time
        assertEquals("Under maintenance", text(parks.getChildAt(2), com.rennolin.dsatmobile.R.id.date));
        assertEquals(5, home.camRowContent.getChildCount());
        assertEquals("Almeida Ribeiro Avenue", text(home.camRowContent.getChildAt(0), com.rennolin.dsatmobile.R.id.title));
        device.waitUntil(() -> home.adViewPager.getAdapter() != null, 30000);
        // Waiting for the adapter first matters: before the ads load, getAdapter() is null and
        // getCount() would throw.
        assertEquals(2, home.adViewPager.getAdapter().getCount());
        device.waitUntil(() -> "Rainstorm warning".equals(home.emergencyMessageTitle.getText().toString()), 30000);   // the feed's items replace the seed's
        device.waitUntil(() -> "Bridge closed".equals(home.emergencyMessageTitle.getText().toString()), 30000);   // the ticker moves on
        device.waitUntil(() -> !Device.running("CategoryLoadThread"), 30000);   // the messages fetched
        assertEquals("Parking offer", text(home.messageRowContent.getChildAt(0), com.rennolin.dsatmobile.R.id.title));
        device.waitUntil(() -> !Device.running("VersionCheckThread"), 30000);
        assertNull(Device.openDialog());   // the stand-in's version is this one: no update

        // The injected fix must come back through GPSService's stored location; 1e-9 allows only
        // floating-point noise.
        device.gps(22.1773, 113.5464);
        assertEquals(22.1773, GPSService.getLocationInfo(Device.app()).latitude, 1e-9);

        device.tap("leftView").tap("menu_carpark");
        assertTrue(device.top() instanceof ParkingActivity);

        device.launch().pastSplash();   // the next start goes straight home
        assertTrue(device.top() instanceof IndexActivity);
    }

    @Test public void backDuringTheSplashOpensNoScreenAfterIt() throws Exception {
        // The 3.5-second wait gives any delayed screen from the splash time to open; a null top
        // activity shows that Back cancelled it.
        device.agreed().launch().back().waitFor(3500);
        assertNull(device.top());
    }

    @Test public void agreementRefusesWithoutTheTickAndSwitchesLanguage() throws Exception {
        // Accept with the box unticked must neither leave the screen nor store the flag.
        device.launch().pastSplash().tap("accept");
        assertTrue(device.top() instanceof AgreeActivity);
        assertFalse(accepted());
        device.tap("checkbox").tap("checkbox").tap("accept");   // ticked, then unticked
        assertTrue(device.top() instanceof AgreeActivity);
        assertFalse(accepted());

        // Each language button relabels the accept button at once, so its text shows which
        // language is active.
        device.tap("agree_pt");
        assertEquals("Aceitar", device.text("accept"));
        device.tap("agree_tc");
        assertEquals("同意", device.text("accept"));
        device.tap("agree_en");
        assertEquals("Agree", device.text("accept"));
    }

    @Test public void forcedUpdateDialogStaysOpenAfterOk() throws Exception {
        // With "1" as the last field the test expects a forced update: no Cancel button, and the
        // dialog survives both OK and Back.
        Device.server().put("version", "434", "http://www.dsat.gov.mo/iphone/dsat.apk", "1");
        IndexActivity.initialized = true;
        device.agreed().launch().pastSplash();
        device.waitUntil(() -> Device.openDialog() instanceof AlertDialog, 30000);
        AlertDialog dialog = (AlertDialog) Device.openDialog();
        assertFalse(dialog.getButton(AlertDialog.BUTTON_NEGATIVE).isShown());   // no Cancel
        device.button("positive");
        // Device records intents meant for other apps in outside instead of starting them, so the
        // newest entry is the one sent by OK.
        Intent store = device.outside.get(device.outside.size() - 1);
        assertEquals("http://www.dsat.gov.mo/iphone/dsat.apk", store.getDataString());
        assertNotNull(Device.openDialog());
        device.back();
        assertNotNull(Device.openDialog());
    }

    @Test public void optionalUpdateDialogClosesOnCancel() throws Exception {
        // The same higher version with "0" as the last field gives the dialog a Cancel button that
        // dismisses it.
        Device.server().put("version", "434", "http://www.dsat.gov.mo/iphone/dsat.apk", "0");
        IndexActivity.initialized = true;
        device.agreed().launch().pastSplash();
        device.waitUntil(() -> Device.openDialog() instanceof AlertDialog, 30000);
        device.button("negative");
        assertNull(Device.openDialog());
    }

    @Test public void idleTimeOutOverlaysStopThePanelsAndATapRestartsThem() throws Exception {
        device.agreed().launch().pastSplash();
        IndexActivity home = device.top(IndexActivity.class);
        // The overlays are only checked after the parking panel has filled once, so the timeout
        // acts on loaded panels.
        device.waitUntil(() -> home.parkingRowContent.getChildCount() == 5, 30000);
        new NoNetworkListener(home).onIdle();   // what IdleTimeoutThread does after 3 minutes
        new TimeoutListener(home).onIdle();
        // settle lets the view changes posted by the two listeners take effect before visibility
        // is checked.
        device.settle();
        assertTrue(home.parkingTimeout.isShown() && !home.parkingScroll.isShown());
        assertTrue(home.camTimeout.isShown() && !home.camScroll.isShown());
        assertTrue(((JobScheduler) home.getSystemService(Context.JOB_SCHEDULER_SERVICE)).getAllPendingJobs().isEmpty());   // refreshing stopped

        // The camera panel reappears at once, but the parking panel shows again only after its
        // refresh has run, hence the wait.
        device.tap("parking_timeout").tap("cam_timeout");
        assertTrue(home.camScroll.isShown());
        device.waitUntil(() -> home.parkingScroll.isShown(), 30000);   // the refresh runs again
    }
}
