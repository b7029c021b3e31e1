/*
 * Robolectric tests of rules on the bus-arrival list. One test checks that the row texts follow
 * the saved language, then swaps in an empty feed by hand and checks that the active title hides
 * while the earlier rows stay. The other makes every server request fail and checks which toast
 * appears when online and when offline.
 */
package com.rennolin.dsatmobile.busStop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.rennolin.dsatmobile.Device;
import com.rennolin.dsatmobile.R;
import com.rennolin.dsatmobile.activity.busStop.BusStopActivity;
import com.rennolin.dsatmobile.utils.LocaleUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The bus-stop list's rules: the feed's active title, texts in the user's language, and what a failed fetch says. */
@RunWith(RobolectricTestRunner.class)
public class BusStopRulesTest {
    private final Device device = new Device();

    /**
     * Restores the shared server clock, which the failure test replaces with one that throws.
     */
    @After public void close() {
        device.close();
        Device.server().clock = System::currentTimeMillis;
    }

    /**
     * Gives 0 while the list has no adapter yet, so waitUntil can poll before the first fetch has
     * finished.
     */
    private int rowCount() {
        ListView list = (ListView) device.view("list_bus_stop");
        return list.getAdapter() == null ? 0 : list.getAdapter().getCount();
    }

    @Test public void rowsFollowTheLanguageAndAFetchWithoutTitleOrRowsHidesTheTitleAndKeepsTheRows() throws Exception {
        LocaleUtils.saveLanguage("pt");
        // Nine rows mean the first fetch has been shown.
        device.start(BusStopActivity.class).waitUntil(() -> rowCount() == 9, 30000);
        ListView list = (ListView) device.view("list_bus_stop");
        shadowOf(list).populateItems();
        View first = list.getChildAt(0);
        assertEquals("para Estadio", ((TextView) first.findViewById(R.id.name)).getText().toString());
        assertEquals("Cabeca da Ponte", ((TextView) first.findViewById(R.id.busName)).getText().toString());
        assertTrue(((TextView) first.findViewById(R.id.remainingStop)).getText().toString().endsWith(" paragens"));

        BusStopActivity screen = device.top(BusStopActivity.class);
        // With the timers stopped, a background refresh cannot overwrite the data set by hand
        // below.
        screen.stopTimers();
        Map<String, Object> data = new HashMap<>();
        data.put("list", List.of());
        // The feed data is a static field, so the screen reads it on the next update; the map
        // holds a list but no title.
        BusStopActivity.data = data;
        screen.updateContent();
        assertEquals(View.GONE, screen.findViewById(R.id.active_title).getVisibility());
        // The earlier rows stay when the new list is empty.
        assertEquals(9, rowCount());
    }

    @Test public void aFailedFetchTellsOfMaintenanceWhenOnlineAndAsksToConnectWhenOffline() throws Exception {
        // Each server request reads the clock, so a clock that throws makes every fetch fail while
        // the network still looks up.
        Device.server().clock = () -> { throw new IllegalStateException("down"); };
        device.start(BusStopActivity.class).waitUntil(() -> ShadowToast.getTextOfLatestToast() != null, 30000);
        // The toast for a failed fetch while a network is active.
        assertEquals("服務器維護中，請稍後嘗試", ShadowToast.getTextOfLatestToast());
        // With no active network, the next failed fetch takes the offline branch.
        shadowOf((ConnectivityManager) Device.app().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        // The wait covers a later retry of the fetch, which shows the connect message.
        device.waitUntil(() -> "Please connect to the internet".equals(ShadowToast.getTextOfLatestToast()), 30000);
    }
}
