/*
 * Shows a live list of bus-stop arrival rows and refreshes it from DsatDataLoader every three
 * seconds on a background thread. The refresh thread writes the static data map and lastUpdate,
 * then posts runnables that run updateContent on the UI thread. updateContent flattens each
 * BusStop's rows into busStops, which BusStopAdapter reads. An IdleTimeoutThread runs beside it,
 * and its callback ends in showTimeOut, which stops both threads and shows a tap-to-retry panel
 * that calls retryLoad. Both threads are stopped only by clearing their flags; onPause stops them
 * and onAttachedToWindow or onResume restarts them.
 */
package com.rennolin.dsatmobile.activity.busStop;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.android.dialog.LoadingDialog;
import com.bj.utls.CodeUtils;
import com.bj.utls.DateHelper;
import com.rennolin.dsatmobile.ActivityUiUtils;
import com.rennolin.dsatmobile.DsatDataLoader;
import com.rennolin.dsatmobile.R;
import com.rennolin.dsatmobile.activity.IdleTimeoutThread;
import com.rennolin.dsatmobile.activity.leftmenu.LeftMenuFragment;
import com.rennolin.dsatmobile.enter.BusStop;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.jeremyfeinstein.slidingmenu.lib.app.SlidingFragmentActivity;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import roboguice.inject.InjectView;

/* 巴士站預報界面 */
public class BusStopActivity extends SlidingFragmentActivity {

    private LeftMenuFragment menuFragment;
    @InjectView(R.id.list_bus_stop)
    ListView listView;
    @InjectView(R.id.active_title)
    TextView titleView;
    @Inject
    LayoutInflater inflater;
    /**
     * Static, so it is shared by every instance of this activity; the refresh thread writes it and
     * updateContent reads it on the UI thread.
     */
    public static Map data;

    private IdleTimeoutThread pollThread;
    LoadingDialog loadingDialog;
    /**
     * Set by showTimeOut and cleared by retryLoad; while it is true, startRefresh does nothing, so
     * a resume does not restart polling behind the timeout panel.
     */
    private boolean timedOut = false;
    ActivityRefreshThread refreshThread = null;
    Date lastUpdate = new Date();
    /**
     * Flattened rows from all stops; BusStopAdapter reads this list directly, and updateContent
     * rebuilds it just before the adapter is notified.
     */
    List<Map> busStops = new ArrayList<>();
    BaseAdapter adapter = null;

    /**
     * Stops the refresh thread and disarms the idle-timeout thread; neither is interrupted, so
     * each one ends only when it next checks its flag.
     */
    public void stopTimers() {
        stopRefreshThread();
        if (pollThread != null) {
            pollThread.armed = false;
            pollThread = null;
        }

    }

    /**
     * Clears the flag and drops the reference; the thread may still be sleeping for up to 3000 ms
     * and finishes its current pass, but it posts no list update once the flag is false.
     */
    public void stopRefreshThread() {
        if (refreshThread != null) {
            refreshThread.running = false;
            refreshThread = null;
        }
    }

    /* 更新列表内容 */
    public void updateContent() {

        String activeTitle = (String) data.get("activeTitle");
        List list = (List) data.get("list");
        if (CodeUtils.isNotEmpty(activeTitle)) {
            titleView.setText(activeTitle);
        } else {
            titleView.setVisibility(View.GONE);
        }
        // An empty or missing list returns before busStops is cleared, so the rows from the last
        // good fetch stay on screen.
        if (CodeUtils.isEmpty(list)) {
            return;
        }
        busStops.clear();
        for (int i = 0; i < list.size(); i++) {
            BusStop busStop = (BusStop) list.get(i);
            List stopList = busStop.getList();
            busStops.addAll(stopList);
        }
        // The adapter is built only on the first update; later fetches reuse it and only signal
        // that busStops changed.
        if (adapter == null) {
            adapter = new BusStopAdapter(this);
            listView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }


    }

    /* 获取数据的线程 */
    public class ActivityRefreshThread extends Thread {
        public volatile boolean running = true;

        public void run() {
            // The loading dialog is shown once per thread start, not once per pass;
            // HideLoadingRunnable dismisses it after each successful fetch.
            runOnUiThread(new ShowLoadingRunnable(BusStopActivity.this));
            while (running) {
                try {
                    data = DsatDataLoader.fetchBusStopMap();
                    lastUpdate = new Date();
                    // Re-checking running keeps a thread that was stopped during the fetch from
                    // updating the list.
                    if (running && CodeUtils.isNotEmpty(data)) {
                        runOnUiThread(new UpdateContentRunnable(BusStopActivity.this));
                    }
                    runOnUiThread(new HideLoadingRunnable(BusStopActivity.this));
                } catch (Exception e) {
                    runOnUiThread(new LoadErrorRunnable(BusStopActivity.this));
                }
                try {
                    // Fixed 3000 ms between passes, so a stop request can take up to that long to
                    // be noticed.
                    Thread.sleep(3000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

            }
        }
    }

    /**
     * The previous idle timer is disarmed before a fresh one starts, and then the refresh thread
     * is replaced as well.
     */
    public void startRefresh() {
        if (!timedOut) {
            IdleTimeoutThread pt = pollThread;
            if (pt != null) {
                pt.armed = false;
                pollThread = null;
            }
            pollThread = new IdleTimeoutThread();
            pollThread.start();
            pollThread.setListener(new BusStopRefreshCallback(this));
            restartRefreshThread();
        }
    }

    public void restartRefreshThread() {
        stopRefreshThread();
        refreshThread = new ActivityRefreshThread();
        refreshThread.start();
    }

    /**
     * Hides the timeout panel if it was ever inflated and clears timedOut so that startRefresh is
     * no longer blocked, then restarts both threads.
     */
    public void retryLoad() {
        ViewGroup timeView = (ViewGroup) findViewById(R.id.timeOutContent);
        if (timeView != null) {
            findViewById(R.id.timeOutContent).setVisibility(View.GONE);
        }
        timedOut = false;
        startRefresh();
    }

    /**
     * The timeout panel is inflated into the center view only the first time and reused
     * afterwards.
     */
    public void showTimeOut() {
        ViewGroup center = (ViewGroup) findViewById(R.id.center);
        ViewGroup timeView = (ViewGroup) center.findViewById(R.id.timeOutContent);
        if (timeView == null) {
            timeView = (ViewGroup) inflater.inflate(R.layout.time_out, null);
            center.addView(timeView);
        }
        timeView.setVisibility(View.VISIBLE);
        timeView.setOnClickListener(new TimeOutClickListener(this));
        TextView timeOutDate = (TextView) timeView.findViewById(R.id.timeout_date);
        // The time shown is the moment the timeout fired, not lastUpdate.
        timeOutDate.setText(getString(R.string.LastUpdateTime) + ":" + DateHelper.formatDate(new Date(), "yyyy-MM-dd HH:mm:ss"));
        // Setting timedOut before stopTimers means a later onResume will not restart polling until
        // the panel is tapped.
        timedOut = true;
        stopTimers();
    }


    /**
     * The first refresh starts here. Later ones come from onResume, since onPause stops both
     * threads.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        startRefresh();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // set the Behind View
        setBehindContentView(R.layout.menu_frame);
        setContentView(R.layout.bus_stop);
        loadingDialog = new LoadingDialog(this);
        loadingDialog.setCancelable(false);


        // On a fresh start the menu fragment is created; after recreation the fragment manager has
        // already restored it, so it is looked up rather than added twice.
        if (savedInstanceState == null) {
            FragmentTransaction t = this.getSupportFragmentManager().beginTransaction();
            menuFragment = new LeftMenuFragment();
            t.replace(R.id.menu_frame, menuFragment);
            t.commit();
        } else {
            menuFragment = (LeftMenuFragment) this.getSupportFragmentManager().findFragmentById(R.id.menu_frame);
        }

        getSlidingMenu().setMode(SlidingMenu.LEFT);
        getSlidingMenu().setShadowWidthRes(R.dimen.shadow_width);
        getSlidingMenu().setShadowDrawable(R.drawable.shadow_left);
        getSlidingMenu().setBehindOffsetRes(R.dimen.slidingmenu_offset);
        getSlidingMenu().setFadeDegree(0.35f);
        getSlidingMenu().setTouchModeAbove(SlidingMenu.TOUCHMODE_NONE);
        getSlidingMenu().setOnClosedListener(new MenuClosedListener(this));
        ActivityUiUtils.setTitle(this, getString(R.string.BusStop));
        ActivityUiUtils.setLeftIcon(this, R.drawable.btnmenu_3x, new MenuClickListener(this));
        ActivityUiUtils.setRightIconWithListener(this, R.drawable.btnmapmode_3x, new MapClickListener(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @Override
    protected void onPause() {
        super.onPause();
        stopTimers();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The first start waits for the window (onAttachedToWindow); later resumes restart here.
        if (refreshThread == null && getWindow().getDecorView().isAttachedToWindow()) {
            startRefresh();
        }
    }


}
