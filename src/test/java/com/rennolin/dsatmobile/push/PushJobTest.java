package com.rennolin.dsatmobile.push;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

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
        device.agreed().launch().waitFor(2600).push("content=Harbour Bridge closed");
        Notification n = Device.notifications().get(0).getNotification();
        assertEquals("Harbour Bridge closed", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals("DSAT_01", n.getChannelId());
        device.notification(0).waitFor(200).waitUntil(() -> Device.openDialog() == null, 10000);
        MessageActivity messages = device.top(MessageActivity.class);
        assertEquals("6", messages.categoryId);
        assertEquals("Push messages", device.text("bartitle"));
        assertEquals(2, ((ListView) device.view("messageList")).getCount());
    }

    @Test public void theSettingsSavedReachTheServer() throws Exception {
        device.agreed().launch().waitFor(2600).token("tok-1").waitFor(300);
        assertEquals("tok-1", Device.server().client("tok-1").get("device_token"));   // onNewToken registered the client

        device.tap("rightView").pick("list", 3).waitUntil(() -> ((ListView) device.view("area_lv")).getCount() == 4, 5000);
        shadowOf((ListView) device.view("area_lv")).populateItems();
        device.tap("cb_select_all").tap("cb_select_all").tap("firstItem_cb")   // all on, all off, then the first again
                .tap("cb_time_out").set("timePicker_from", "22:00").tap("time_to").set("timePicker_to", "7:30").back()
                .tap("cb_timeout_foronce").set("datePicker", "2025-02-10").back()
                .tap("tv_timeout_week").waitFor(300).item(0).item(6).button("positive")
                .back().waitFor(1000);

        Map<String, String> client = Device.server().client("tok-1");
        assertEquals(",2,3,4,", client.get("no_send_category_id"));
        assertEquals("1,7", client.get("no_send_week"));
        assertEquals("22:00:00", client.get("no_send_date_open"));
        assertEquals("07:30:00", client.get("no_send_date_close"));
        assertEquals("2025-2-10", client.get("no_send_date_before"));
    }
}
