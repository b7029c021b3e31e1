/*
 * Robolectric tests of the message screens, run through the app menus against the test data
 * server. They cover a category's rows and read marks, the mark-all action and the category it
 * saves, the font size set from a message recreating both message screens, a message id that
 * cannot be found closing its screen, and the emergency news ticker with its paged view and page
 * dots. The loaded helper waits until no update thread runs and no loading dialog is open before a
 * step reads the list.
 */
package com.rennolin.dsatmobile.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.preference.PreferenceManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.rennolin.dsatmobile.Device;
import com.rennolin.dsatmobile.R;
import com.rennolin.dsatmobile.utils.LocaleUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MessageJobTest {
    private final Device device = new Device();

    @After public void close() { device.close(); }

    /** The shown message rows: title, and " *" when marked unread. */
    private List<String> rows() {
        ListView list = (ListView) device.view("messageList");
        shadowOf(list).populateItems();
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // A visible read-status mark means the message is unread.
            rows.add(((TextView) row.findViewById(R.id.title)).getText() + (row.findViewById(R.id.read_status).getVisibility() == View.VISIBLE ? " *" : ""));
        }
        return rows;
    }

    /** Waits out a message update and its loading dialog. */
    private Device loaded() throws Exception {
        // Both conditions must hold: the update thread has finished and its dialog has closed.
        return device.waitUntil(() -> !Device.running("MessageUpdateThread") && Device.openDialog() == null, 30000);
    }

    @Test public void categoryMessagesReadStateAndPin() throws Exception {
        device.agreed().launch().pastSplash().tap("leftView").tap("menu_message");
        // Opens the category menu and picks category 2.
        loaded().tap("rightView").tap("categoryId2");
        loaded();
        assertEquals("Important notices", device.text("bartitle"));
        assertEquals(List.of("New bus stop *", "Bus diversion *"), rows());

        // Opening the second row marks it read.
        device.pick("messageList", 1);
        assertEquals("Bus diversion", device.text("title"));
        assertEquals("2025-01-04 11:00:00", device.text("pub_date"));
        device.back().tap("leftView2");     // refresh: the read state stays with the link id
        loaded();
        assertEquals(List.of("New bus stop *", "Bus diversion"), rows());

        // Marks every message read from the category screen's menu.
        device.tap("rightView2").tap("rightView").tap("MarkReadALL");
        assertEquals(List.of("New bus stop", "Bus diversion"), rows());
        // The marked category is saved as the string "2" in the default preferences.
        assertEquals("2", PreferenceManager.getDefaultSharedPreferences(Device.app()).getString("markCategoryId", null));
        // On the index page, the first message row shows the newest title.
        device.tap("leftView").tap("menu_index").waitUntil(() -> !Device.running("CategoryLoadThread"), 30000);
        assertEquals("New bus stop", ((TextView) ((ViewGroup) device.view("messageRowContent")).getChildAt(0).findViewById(R.id.title)).getText());
    }

    @Test public void fontSizeFromAMessageRecreatesBothMessageScreens() throws Exception {
        device.agreed().launch().pastSplash().tapWhenReady("messageMore");
        // The list activity is kept so its recreation can be detected after returning.
        Activity list = device.top();
        // Opens the first message, then picks the largest font size from its menu.
        loaded().pick("messageList", 0).tap("leftView2").tap("lyt_max").back();
        // The largest size sets the web view's text zoom to 200 percent.
        assertEquals(200, ((WebView) device.view("news_body")).getSettings().getTextZoom());
        device.back();
        // A different activity object on top means the list screen was recreated with the new
        // size.
        assertNotSame(list, device.top());
    }

    /** A message that an update has replaced since its row was shown: the screen closes instead of crashing. */
    @Test public void goneMessageClosesItsScreen() throws Exception {
        // No message has id 999999, so the info screen finds nothing.
        device.agreed().launch().pastSplash().start(new android.content.Intent(Device.app(), com.rennolin.dsatmobile.activity.message.MessageInfoActivity.class).putExtra("messageid", 999999L));
        assertEquals("IndexActivity", device.top().getClass().getSimpleName());
    }

    @Test public void emergencyNewsInTheLanguageAndPaged() throws Exception {
        LocaleUtils.saveLanguage("pt");
        device.agreed().launch().pastSplash();
        List<String> titles = List.of("Aviso de chuva intensa", "Ponte encerrada");
        device.waitUntil(() -> titles.contains(device.text("emergencyMessageTitle")), 30000);   // the feed's items replace the seed's
        String ticker = device.text("emergencyMessageTitle");
        device.tap("dispalyEmergencyContent");
        // The pager opens on the page of the title shown in the ticker.
        int page = ((ViewPager) device.view("viewPager")).getCurrentItem();
        assertEquals(ticker, titles.get(page));
        assertEquals(page, selectedDot());
        // 1 - page switches between the two pages: 0 becomes 1 and 1 becomes 0.
        device.set("viewPager", String.valueOf(1 - page));
        assertEquals(1 - page, selectedDot());
        // The right button leaves the news screen for the index.
        device.tap("rightView");
        assertEquals("IndexActivity", device.top().getClass().getSimpleName());
    }

    /**
     * Gives 0 when the first dot's inner view is painted holo blue dark, and 1 otherwise; the
     * count check ensures exactly two dots, so 1 means the second.
     */
    private int selectedDot() {
        ViewGroup dots = (ViewGroup) device.view("pageContent");
        assertEquals(2, dots.getChildCount());
        int blue = device.top().getColor(android.R.color.holo_blue_dark);
        return ((ColorDrawable) ((ViewGroup) dots.getChildAt(0)).getChildAt(0).getBackground()).getColor() == blue ? 0 : 1;
    }
}
