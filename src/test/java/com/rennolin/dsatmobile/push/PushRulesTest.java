/*
 * Each test opens the push settings (row 3 of the settings list) under a failing condition. It
 * then hands the expected string resource to alertClosesTheSettings, which waits for the alert,
 * compares its text, presses OK and checks that SetActivity is back on top. ApiClient.apiUrl is
 * static, so close() restores the value saved at construction after the device is closed; without
 * that, the address set by the second test would leak into later tests.
 */
package com.rennolin.dsatmobile.push;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;

import com.rennolin.dsatmobile.Device;
import com.rennolin.dsatmobile.R;
import com.rennolin.dsatmobile.utils.ApiClient;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The push settings screen closes, through an alert, without a token or without a usable category reply. */
@RunWith(RobolectricTestRunner.class)
public class PushRulesTest {
    private final Device device = new Device();
    private final String apiUrl = ApiClient.apiUrl;

    @After public void close() { device.close(); ApiClient.apiUrl = apiUrl; }

    private void alertClosesTheSettings(int message) throws Exception {
        device.waitUntil(() -> Device.openDialog() instanceof AlertDialog, 30000);
        assertEquals(Device.app().getString(message), shadowOf((AlertDialog) Device.openDialog()).getMessage().toString());
        device.button("positive");
        assertEquals("SetActivity", device.top().getClass().getSimpleName());
    }

    @Test public void withoutATokenTheSettingsClose() throws Exception {
        // No token() step comes before opening the screen, so no push token exists when the
        // settings load.
        device.agreed().launch().pastSplash().tap("rightView").pick("list", 3);
        alertClosesTheSettings(R.string.msg111);
    }

    @Test public void aReplyThatIsNoCategoryListShowsTheOfflineAlert() throws Exception {
        // Any address whose reply parses but lacks the category list leads to the same offline
        // alert as no connection.
        ApiClient.apiUrl = "http://www.dsat.gov.mo/iphone/version.txt";   // JSON, but no action and no list
        device.agreed().launch().pastSplash().token("tok-2").tap("rightView").pick("list", 3);
        alertClosesTheSettings(R.string.PleaseOnline);
    }
}
