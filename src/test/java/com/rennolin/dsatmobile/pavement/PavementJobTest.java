package com.rennolin.dsatmobile.pavement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.Drawable;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.esri.arcgisruntime.geometry.Point;
import com.esri.arcgisruntime.mapping.view.Graphic;
import com.esri.arcgisruntime.mapping.view.MapView;
import com.rennolin.dsatmobile.ActivityUiUtils;
import com.rennolin.dsatmobile.Device;
import com.rennolin.dsatmobile.R;
import com.rennolin.dsatmobile.activity.IdleTimeoutThread;
import com.rennolin.dsatmobile.activity.pavement.PavementActivity;
import com.rennolin.dsatmobile.activity.pavement.PavementInfoActivity;
import com.rennolin.dsatmobile.activity.pavement.PavementMapActivity;
import com.rennolin.dsatmobile.widget.StandardPlayer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** The road-camera jobs: list, pins on home, detail (image and stream) and map, with the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class PavementJobTest {
    private final Device device = new Device();

    @After public void close() {
        device.close();
    }

    /** Home's "More" opens the list: areas with their cameras by name, every camera kept; rows show images and open. */
    @Test public void listByAreaWithImages() throws Exception {
        openList(device.agreed().launch().pastSplash().tapWhenReady("camMore"));
        // the server sends camera 3 before 4 and camera 5 (cam_display_flag 0, kept) that sorts first in Centro
        assertEquals(Arrays.asList("Centro", "Almeida Ribeiro Avenue", "Avenida Central", "Harbour Bridge", "Taipa", "Stadium Avenue", "Taipa Roundabout"), listTitles());
        device.waitUntil(() -> shownImage() != null, 30000);   // the first row is selected and gets its image

        device.pick("pavement_content", 3);   // Harbour Bridge
        device.waitUntil(() -> shownImage() != null, 30000);
        assertEquals(1, count(device.view("pavement_content"), R.id.image));   // only the selected row shows one

        device.pick("pavement_content", 5);   // Stadium Avenue, a stream
        assertTrue(((StandardPlayer) device.view("standardPlayer")).isPlaying());
        assertEquals(0, count(device.view("pavement_content"), R.id.image));

        device.pick("pavement_content", 2).waitUntil(() -> shownImage() != null, 30000).tap("image");
        assertEquals("Avenida Central", infoTitle());
    }

    /** From the menu: pin a camera; home then shows it first, and rows reused for another camera show its kind. */
    @Test public void pinnedCameraComesFirstOnHome() throws Exception {
        openList(device.agreed().launch().pastSplash().tap("leftView").tap("menu_road_cam"));
        device.tap("pavement_image", 4);   // Taipa Roundabout's pin
        assertEquals(Arrays.asList("3"), ActivityUiUtils.getStringList(prefs(), "pavement_ids"));

        device.back();
        ViewGroup rows = (ViewGroup) device.view("camRowContent");
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            titles.add(((TextView) row.findViewById(R.id.title)).getText().toString());
            assertEquals(titles.get(i), titles.get(i).equals("Stadium Avenue"), row.findViewById(R.id.standardPlayer).isShown());
        }
        assertEquals(Arrays.asList("Taipa Roundabout", "Almeida Ribeiro Avenue", "Avenida Central", "Harbour Bridge", "Stadium Avenue"), titles);
        device.pick("camRowContent", 0);
        assertEquals("Taipa Roundabout", infoTitle());
    }

    /** Five pins at most: a sixth is refused with a toast; unpinning still works. */
    @Test public void sixthPinIsRefused() throws Exception {
        ActivityUiUtils.putStringList(prefs(), "pavement_ids", Arrays.asList("1", "2", "4", "7", "8"));
        openList(device.agreed().launch().pastSplash().tapWhenReady("camMore"));
        device.tap("pavement_image", 4);   // Taipa Roundabout
        assertEquals(Device.app().getString(R.string.five_more), ShadowToast.getTextOfLatestToast());
        assertEquals("btnpin_3x", Device.app().getResources().getResourceEntryName(
                shadowOf(((ImageView) device.view("pavement_image", 4)).getDrawable()).getCreatedFromResId()));
        device.tap("pavement_image", 1);   // Avenida Central, pinned
        assertEquals(Arrays.asList("2", "4", "7", "8"), ActivityUiUtils.getStringList(prefs(), "pavement_ids"));
    }

    /** The detail screen fetches its image again while it is shown. */
    @Test public void detailRefreshesImage() throws Exception {
        openList(device.agreed().launch().pastSplash().tapWhenReady("camMore"));
        device.waitUntil(() -> shownImage() != null, 30000).tap("image").waitUntil(() -> shownImage() != null, 30000);
        Drawable first = shownImage();
        device.waitUntil(() -> shownImage() != first, 30000);
    }

    /** A stream camera plays in the detail screen; three idle minutes stop it behind the time-out overlay; a tap resumes. */
    @Test public void detailPlaysStreamAndResumesAfterTimeOut() throws Exception {
        openList(device.agreed().launch().pastSplash().tapWhenReady("camMore"));
        device.pick("pavement_content", 5).tap("standardPlayer");
        assertEquals("Stadium Avenue", infoTitle());
        PavementInfoActivity info = device.top(PavementInfoActivity.class);
        StandardPlayer player = (StandardPlayer) device.view("standardPlayer");
        device.waitUntil(player::isPlaying, 30000);

        for (Thread t : Thread.getAllStackTraces().keySet()) {   // three minutes pass for this screen's idle timer
            Object listener = t instanceof IdleTimeoutThread ? ReflectionHelpers.getField(t, "listener") : null;
            if (listener != null && ((IdleTimeoutThread) t).armed && ReflectionHelpers.getField(listener, "activity") == info) t.interrupt();
        }
        device.waitUntil(() -> info.findViewById(R.id.timeOutContent) != null, 30000);
        assertTrue(device.text("timeout_date").startsWith(info.getString(R.string.LastUpdateTime) + ":"));
        assertFalse(player.isPlaying());

        device.tap("timeOutContent").waitUntil(player::isPlaying, 30000);
        assertFalse(info.findViewById(R.id.timeOutContent).isShown());
    }

    /** The list's map button shows the cameras; a tap on a marker shows its image in the callout, and the callout opens it. */
    @Test public void mapTapOpensTheCamera() throws Exception {
        openList(device.agreed().launch().pastSplash().tapWhenReady("camMore"));
        device.tap("rightView");
        MapView map = device.top(PavementMapActivity.class).findViewById(R.id.map);
        device.waitUntil(() -> map.getGraphicsOverlays().get(0).getGraphics().size() == 5, 30000);
        Point cam = null;
        for (Graphic g : map.getGraphicsOverlays().get(0).getGraphics()) {
            if ("3".equals(g.getAttributes().get("id"))) cam = (Point) g.getGeometry();
        }
        Point origin = map.screenToLocation(new android.graphics.Point(0, 0));   // the view's top left, in map units
        double unitsPerPixel = (map.screenToLocation(new android.graphics.Point(100, 0)).getX() - origin.getX()) / 100;
        device.tapAt("map", (float) ((cam.getX() - origin.getX()) / unitsPerPixel), (float) ((origin.getY() - cam.getY()) / unitsPerPixel)).waitFor(400);

        assertTrue(map.getCallout().isShowing());
        assertEquals("Taipa Roundabout", device.text("name"));
        device.waitUntil(() -> ((ImageView) device.view("image")).getDrawable() != null, 30000);
        device.tap("name");
        assertEquals("Taipa Roundabout", infoTitle());
    }

    /** With no network the camera download fails: the loading dialog closes instead of blocking the screen. */
    @Test public void failedDownloadClosesTheLoadingDialog() throws Exception {
        String port = System.getProperty("http.proxyPort");
        try (java.net.ServerSocket gone = new java.net.ServerSocket(0)) {   // a port that refuses: the network is down
            System.setProperty("http.proxyPort", String.valueOf(gone.getLocalPort()));
        }
        try {
            ReflectionHelpers.<okhttp3.OkHttpClient>getStaticField(com.rennolin.dsatmobile.utils.HttpUtils.class, "client").connectionPool().evictAll();
            device.agreed().start(PavementActivity.class).waitUntil(() -> Device.openDialog() == null, 30000);
        } finally {
            System.setProperty("http.proxyPort", port);
        }
    }

    private void openList(Device d) throws Exception {
        d.waitUntil(() -> device.top(PavementActivity.class).findViewById(R.id.pavement_row_content) != null, 30000);
    }

    private String infoTitle() {
        return device.top(PavementInfoActivity.class).getClass() == PavementInfoActivity.class ? device.text("title") : null;
    }

    private List<String> listTitles() {
        ViewGroup content = (ViewGroup) device.view("pavement_content");
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < content.getChildCount(); i++) {
            titles.add(((TextView) content.getChildAt(i).findViewById(R.id.title)).getText().toString());
        }
        return titles;
    }

    /** The picture in the first shown camera image view, or null. */
    private Drawable shownImage() {
        try {
            return ((ImageView) device.view("image")).getDrawable();
        } catch (IllegalArgumentException none) {
            return null;
        }
    }

    private static int count(View v, int id) {
        int n = v.getId() == id && v.isShown() ? 1 : 0;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) n += count(((ViewGroup) v).getChildAt(i), id);
        return n;
    }

    private static android.content.SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(Device.app());
    }
}
