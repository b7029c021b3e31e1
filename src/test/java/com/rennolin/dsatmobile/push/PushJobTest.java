/*
 * Runs the app on a simulated device to check push handling end to end. In the first test, a data
 * message posts a notification, and tapping it lands on the push-message category. In the second,
 * the choices made on the push settings screen reach the server under the client's token. Each
 * test starts by agreeing, launching and passing the splash through the fluent Device chain. Steps
 * that start background work are followed by a waitUntil with a 30-second limit, and close()
 * releases the device after each test.
 */
package com.rennolin.dsatmobile.push;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Notification;
import android.widget.ListView;

import com.rennolin.dsatmobile.Device;
import com.rennolin.dsatmobile.activity.message.MessageActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class PushJobTest {
    private final Device device = new Device();

    @After public void close() { device.close(); }

    @Test public void aDataMessageNotifiesAndItsTapOpensThePushCategory() throws Exception {
        device.agreed().launch().pastSplash().push("content=Harbour Bridge closed");
        // Only the first posted notification is read, so the message must have produced one or
        // get(0) fails.
        Notification n = Device.notifications().get(0).getNotification();
        assertEquals("Harbour Bridge closed", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals("DSAT_01", n.getChannelId());
        // Tapping the notification starts background work. The wait ends only once the thread
        // named MessageUpdateThread is gone and no dialog is open, so the activity and list read
        // below are the settled ones.
        device.notification(0).waitUntil(() -> !Device.running("MessageUpdateThread") && Device.openDialog() == null, 30000);
        MessageActivity messages = device.top(MessageActivity.class);
        // Category "6" together with the bar title shows that the tap opened the push-message
        // category.
        assertEquals("6", messages.categoryId);
        assertEquals("Push messages", device.text("bartitle"));
        assertEquals(2, ((ListView) device.view("messageList")).getCount());
    }

    @Test public void theSettingsSavedReachTheServer() throws Exception {
        device.agreed().launch().pastSplash().token("tok-1").waitUntil(() -> Device.server().client("tok-1") != null, 30000);   // onNewToken registered the client

        // Row 3 of the settings list opens the push settings. The area list is awaited until it
        // holds four rows, which means the category reply has been shown.
        device.tap("rightView").pick("list", 3).waitUntil(() -> ((ListView) device.view("area_lv")).getCount() == 4, 30000);
        // Robolectric creates no row views for a ListView by itself, so populateItems builds them;
        // without it the row checkboxes tapped next could not be found.
        shadowOf((ListView) device.view("area_lv")).populateItems();
        device.tap("cb_select_all").tap("cb_select_all").tap("firstItem_cb")   // all on, all off, then the first again
                .tap("cb_time_out").set("timePicker_from", "22:00").tap("time_to").set("timePicker_to", "7:30").back()
                .tap("cb_timeout_foronce").set("datePicker", "2025-02-10").back()
                .tap("tv_timeout_week").waitUntil(() -> Device.openDialog() instanceof AlertDialog, 30000).item(0).item(6).button("positive")
                .back();

        // With the first row on and the others off, the three rows left off appear as ",2,3,4,".
        // Week items 0 and 6 become days 1 and 7. Times come back padded as hh:mm:ss, while the
        // date keeps its unpadded month "2".
        Map<String, String> saved = Map.of("no_send_category_id", ",2,3,4,", "no_send_week", "1,7", "no_send_date_open", "22:00:00",
                "no_send_date_close", "07:30:00", "no_send_date_before", "2025-2-10");
        // containsAll lets the stored client carry other keys as well. The wait covers the save
        // reaching the server after the screen has closed.
        device.waitUntil(() -> Device.server().client("tok-1").entrySet().containsAll(saved.entrySet()), 30000);
    }
}
