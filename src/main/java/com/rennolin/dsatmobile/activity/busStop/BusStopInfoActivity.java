/*
 * Shows the arrival rows of a single bus stop passed in through the intent, with the stop name in
 * a list header. A background thread refetches all stops every three seconds and swaps the static
 * busStop for the fetched entry with the same id. It then posts InfoRefreshRunnable and
 * DismissDialogRunnable to the UI thread. InfoAdapter reads the stops list and lastUpdate from
 * this activity. The thread starts when the window is attached, stops in onPause and restarts in
 * onResume.
 */
package com.rennolin.dsatmobile.activity.busStop;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.android.dialog.LoadingDialog;
import com.bj.exception.DownloadException;
import com.bj.utls.CodeUtils;
import com.rennolin.dsatmobile.ActivityUiUtils;
import com.rennolin.dsatmobile.DsatDataLoader;
import com.rennolin.dsatmobile.R;
import com.rennolin.dsatmobile.base.BaseRoboActivity;
import com.rennolin.dsatmobile.enter.BusStop;
import com.rennolin.dsatmobile.utils.LocaleUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import roboguice.inject.InjectView;

public class BusStopInfoActivity extends BaseRoboActivity {
    @InjectView(R.id.list_bus_stop)
    ListView listView;
    /**
     * Static, so it outlives any one instance; onCreate overwrites it from the intent extra, and
     * the refresh thread replaces it with fetched data.
     */
    public static BusStop busStop = null;
    TextView nameView;
    LoadingDialog loadingDialog;
    Date lastUpdate = new Date();
    InfoRefreshThread refreshThread = null;
    List<Map> stops = new ArrayList<>();
    BaseAdapter adapter = null;


    /* 绑定列表数据 */
    final void updateView() {
        stops.clear();
        stops.addAll(busStop.getList());
        if (adapter == null) {
            adapter = new InfoAdapter(this);
            // The header is added before setAdapter so the stop name sits above the rows; nameView
            // is assigned only here, so updateTitle needs this branch to have run once.
            View infoHead = getLayoutInflater().inflate(R.layout.bus_stop_info_head, null);
            nameView = (TextView) infoHead.findViewById(R.id.name);
            listView.addHeaderView(infoHead);
            listView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
        updateTitle();
    }

    /**
     * Cooperative stop: the thread sees the cleared flag only after its current fetch or sleep.
     */
    public void stopRefreshThread() {
        if (refreshThread != null) {
            refreshThread.running = false;
            refreshThread = null;
        }
    }

    /* 更新列表 */
    public class InfoRefreshThread extends Thread {
        final BusStopInfoActivity activity = BusStopInfoActivity.this;
        public volatile boolean running = true;

        public void run() {
            runOnUiThread(new ShowInfoLoadingRunnable(BusStopInfoActivity.this));
            while (running) {
                try {
                    // The stamp is taken before the fetch, so it marks when the request started,
                    // even if the fetch then fails.
                    lastUpdate = new Date();
                    Map data = DsatDataLoader.fetchBusStopMap();
                    if (data != null) {
                        List list = (List) data.get("list");
                        if (CodeUtils.isNotEmpty(list)) {
                            for (int i = 0; i < list.size(); i++) {
                                BusStop bus = (BusStop) list.get(i);
                                // Keeps the last matching entry; if no fetched stop has this id,
                                // the previous busStop and its rows stay.
                                if (bus.getId() == busStop.getId()) {
                                    busStop = bus;
                                }
                            }
                        }
                    }
                } catch (DownloadException e) {
                    e.printStackTrace();
                }
                // The UI is refreshed only while the thread is still running and a stop is set.
                if (running && busStop != null) {
                    runOnUiThread(new InfoRefreshRunnable(this));
                    runOnUiThread(new DismissDialogRunnable(this));
                    try {
                        Thread.sleep(3000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }

            }
        }
    }

    public void startRefreshThread() {
        stopRefreshThread();
        refreshThread = new InfoRefreshThread();
        refreshThread.start();
    }

    /* 更新标题 */
    public void updateTitle() {
        // The name comes from the stop's data map in the active language, with English as the
        // default; a missing key throws on toString.
        if (LocaleUtils.isTraditionalChinese()) {
            nameView.setText(busStop.getData().get("BusStopName_C").toString());
        } else if (LocaleUtils.isPortuguese()) {
            nameView.setText(busStop.getData().get("BusStopName_P").toString());
        } else {
            nameView.setText(busStop.getData().get("BusStopName_E").toString());
        }
    }

    /**
     * Starts polling once the window is attached. onPause stops it and onResume starts it again.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        startRefreshThread();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bus_stop_info);
        loadingDialog = new LoadingDialog(this);
        loadingDialog.setCancelable(false);
        ActivityUiUtils.setTitle(this, getString(R.string.BusStop));
        Intent intent = getIntent();
        // Sets the shared static before the window attaches, so the first refresh pass already has
        // a stop to match against.
        busStop = (BusStop) intent.getSerializableExtra("busStop");
        ActivityUiUtils.showBackButton(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        stopRefreshThread();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The first start waits for the window (onAttachedToWindow); later resumes restart here.
        if (refreshThread == null && getWindow().getDecorView().isAttachedToWindow()) {
            startRefreshThread();
        }
    }
}
