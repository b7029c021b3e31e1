/*
 * Drives the camera strip on the home screen. showCamList picks at most five cameras, saved
 * favourites first, and fills or reuses rows in activity.camRowContent. It stores each camera map
 * as its row's tag and sets up an embedded player for m3u8 URLs. reloadCams draws that list and
 * then starts a CamRefreshThread to download camera data, while stopCams lowers camsVisible, stops
 * the rotation thread and releases the players. CamRotationThread walks the rows and posts
 * CamImageUpdater or CamPlayerResetTask to the UI thread, so it and stopCams depend on showCamList
 * having filled the rows and tags first.
 */
package com.rennolin.dsatmobile.activity.index;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bj.utls.CodeUtils;
import com.rennolin.dsatmobile.ActivityUiUtils;
import com.rennolin.dsatmobile.DsatDataLoader;
import com.rennolin.dsatmobile.R;
import com.rennolin.dsatmobile.theme.AppUtils;
import com.rennolin.dsatmobile.widget.PlayerManager;
import com.rennolin.dsatmobile.widget.StandardPlayer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CamController {
    IndexActivity activity;
    /**
     * 摄像头轮播线程
     */
    CamRotationThread rotationThread;
    /**
     * Lowered by stopCams and read by CamRefreshThread from its own thread once its download ends,
     * to decide whether to touch the views.
     */
    public boolean camsVisible = true;
    // 本次摄像窗口列表
    List<StandardPlayer> players = new ArrayList<StandardPlayer>();

    public CamController(IndexActivity activity) {
        this.activity = activity;
    }

    /**
     * 停止实时路况信息的显示
     */
    public void stopCams() {
        camsVisible = false;
        // 停止摄像头轮播
        if (rotationThread != null) {
            // The loop checks this flag only at the top of each pass, so a pass already under way
            // still posts its update and sleeps up to 2.5 seconds before the thread ends.
            rotationThread.running = false;
        }
        rotationThread = null;

        // 关闭摄像头视频
        for (int i = 0; i < activity.camRowContent.getChildCount(); i++) {
            LinearLayout row = (LinearLayout) activity.camRowContent.getChildAt(i);
            Map map = (Map) row.getTag();
            Object camUrl = map.get("cam_url");
            //
            if (AppUtils.isM3u8Url(String.valueOf(camUrl)) == false) {
                // Only rows with an m3u8 URL have a player to release; a missing URL reaches
                // isM3u8Url as the text "null".
                continue;
            }
            StandardPlayer player = (StandardPlayer) row.findViewById(R.id.standardPlayer);
            // Posted to the player's queue, so when stopCams runs on the UI thread, as it does
            // from onPause, each release runs after PlayerManager.releaseAll below.
            player.post(new PlayerReleaseTask(this, player));
        }
        // 释放全部播放实例
        PlayerManager.releaseAll();
    }

    /**
     * 显示摄像头列表，交通实时路况
     */
    public void showCamList() {
        activity.camScroll.setVisibility(View.VISIBLE);
        activity.camProgressBar.setVisibility(View.GONE);
        activity.camMore.setVisibility(View.VISIBLE);
        activity.camTimeout.setVisibility(View.GONE);
        //
        activity.camMore.setOnClickListener(new PavementClickListener(this));

        // Selection example with the list capped at five: saved IDs [A, C] and cameras A to G in
        // area order give A and C from this first pass, then B, D and E from the second, so saved
        // cameras always lead.
        List<Map> dataList = new ArrayList<>();
        List<Map> areas = DsatDataLoader.groupCamerasByArea();
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(activity);
        //
        List<String> pavementIds = ActivityUiUtils.getStringList(preferences, "pavement_ids");

        if (CodeUtils.isNotEmpty(pavementIds)) {
            for (int i = 0; i < areas.size(); i++) {
                Map area = areas.get(i);
                List<Map> items = (List<Map>) area.get("dataList");
                for (int j = 0; j < items.size(); j++) {
                    Map item = items.get(j);
                    String itemId = (String) item.get("ID");
                    if (pavementIds.contains(itemId) && dataList.size() < 5) {
                        dataList.add(item);
                    }
                }
            }
        }
        //
        if (dataList.size() < 5) {
            // Fills the remaining places with unsaved cameras in area order; when nothing saved
            // matched, this pass alone takes the first five cameras.
            for (int i = 0; i < areas.size(); i++) {
                Map area = areas.get(i);
                List<Map> items = (List<Map>) area.get("dataList");
                for (int j = 0; j < items.size(); j++) {
                    Map item = items.get(j);
                    String itemId = (String) item.get("ID");
                    if (pavementIds.contains(itemId) == false && dataList.size() < 5) {
                        dataList.add(item);
                    }
                }
            }
        }
        //
        players.clear();
        // Row i is reused if it exists and inflated otherwise, then gets a fresh click listener
        // and the camera map as its tag, so a reused row points at its new camera.
        for (int i = 0; i < dataList.size(); i++) {
            Map item = dataList.get(i);
            LinearLayout row;
            if (activity.camRowContent.getChildCount() > i) {
                row = (LinearLayout) activity.camRowContent.getChildAt(i);
            } else {
                // Inflated without a parent, so its size comes only from camRowWidth and
                // camRowHeight, which computeLayoutSizes sets during onCreate.
                row = (LinearLayout) activity.inflater.inflate(R.layout.index_cam_row, null, false);
                row.setLayoutParams(
                        new LinearLayout.LayoutParams(activity.camRowWidth, activity.camRowHeight));
                //
                activity.camRowContent.addView(row);
            }
            //
            row.setOnClickListener(new PavementInfoClickListener(this, item));
            // 打开等待加载界面
            row.findViewById(R.id.imageProgressBar).setVisibility(View.VISIBLE);
            //
            row.setTag(item);
            //
            TextView title = (TextView) row.findViewById(R.id.title);
            title.setText(DsatDataLoader.getCamName(item));
            // 显示图像
            Object camUrl = item.get("cam_url");
            // Stream cameras get a visible player with the row index as its play position and a
            // click handler; image cameras are left to CamImageUpdater.
            if (AppUtils.isM3u8Url(String.valueOf(camUrl))) {
                StandardPlayer player = (StandardPlayer) row.findViewById(R.id.standardPlayer);
                player.setMulti(true);
                player.setPlayTag("indexCam");
                player.setPlayPosition(i);
                player.b(String.valueOf(camUrl), false, null, null, "");
                player.setOnClickUiListener(new PavementInfoLauncher(this, item));
                player.setVisibility(View.VISIBLE);
                //
                players.add(player);
            } else {
                // a reused row that held a video camera hides its player
                row.findViewById(R.id.standardPlayer).setVisibility(View.GONE);
            }
        }
        // Drops rows left from a longer earlier list; with 7 existing rows and 5 cameras,
        // removeViews(5, 2) removes the last two.
        if (activity.camRowContent.getChildCount() > dataList.size()) {
            activity.camRowContent.removeViews(dataList.size(), activity.camRowContent.getChildCount() - dataList.size());
        }
    }

    /**
     * 重新显示摄像头的信息
     */
    public void reloadCams() {

        // 显示摄像头的列表
        showCamList();
        // 重新从网络获取摄像头
        CamRefreshThread refreshThread = new CamRefreshThread(this);
        // The download starts after the list is drawn, so the strip first shows whatever camera
        // data DsatDataLoader already holds.
        refreshThread.start();
    }

    /**
     * 启动摄像头的轮播
     */
    public void startCams() {
        reloadCams();
    }

    /**
     * Round-robin over the camera rows, one row per 2.5 seconds; besides finding no rows, clearing
     * running is its only stop signal, since an interrupt during sleep is only logged.
     */
    public class CamRotationThread extends Thread {
        public volatile boolean running = false;
        //
        int index = 0;

        public CamRotationThread() {
            this.running = true;
        }

        @Override
        public void run() {
            while (running) {
                if (activity.camRowContent.getChildCount() == 0) {
                    running = false;
                    break;
                }
                //
                if (index >= activity.camRowContent.getChildCount()) {
                    // showCamList can remove rows while this thread runs, so the index wraps to 0
                    // instead of pointing past the end.
                    index = 0;
                }
                final LinearLayout row =
                        (LinearLayout) activity.camRowContent.getChildAt(index);
                //
                try {

                    if (ActivityUiUtils
                            .isNetworkAvailable(activity) == true) {
                        Map item = (Map) row.getTag();
                        Object urlObject = item.get("cam_url");
                        String url = (String) urlObject;
                        Log.v("cam_url", url);
                        activity.runOnUiThread(new CamImageUpdater(this, url, row));
                    }
                } catch (Exception e) {
                    // Any failure reading this row posts CamPlayerResetTask for it; the index
                    // still advances, so the next row is tried on the next pass.
                    e.printStackTrace();
                    //
                    activity.runOnUiThread(new CamPlayerResetTask(this, row));
                    //
                }
                //
                index++;
                try {
                    Thread.sleep(2500);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

            }
        }
    }
}
