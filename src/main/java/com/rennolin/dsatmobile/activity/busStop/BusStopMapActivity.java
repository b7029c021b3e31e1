/*
 * Shows bus stops on a map screen that has the same sliding left menu as the list screen. The map,
 * its graphics overlay and its touch handling are set up in onCreate, while the threads and the
 * timeout flag come from BasisMapActivity. Each onResume calls reloadData, which replaces the
 * idle-timeout thread and the bus-stop thread unless the timeout view is showing. onPause stops
 * both through refreshTimeOutView.
 */
package com.rennolin.dsatmobile.activity.busStop;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.android.dialog.LoadingDialog;
import com.rennolin.dsatmobile.ActivityUiUtils;
import com.rennolin.dsatmobile.BasisMapActivity;
import com.rennolin.dsatmobile.R;
import com.rennolin.dsatmobile.activity.IdleTimeoutThread;
import com.rennolin.dsatmobile.activity.leftmenu.LeftMenuFragment;
import com.esri.arcgisruntime.mapping.view.GraphicsOverlay;
import com.esri.arcgisruntime.mapping.view.MapView;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

import roboguice.inject.InjectView;

/* 巴士站圖示 */
public class BusStopMapActivity extends BasisMapActivity {
    private LoadingDialog loadingDialog;
    @InjectView(R.id.map)
    MapView mapView;
    private LeftMenuFragment menuFragment;


    /**
     * Stops both background threads only by clearing their flags and dropping the references.
     */
    @Override
    public void refreshTimeOutView() {
        if (busStopThread != null) {
            busStopThread.running = false;
            busStopThread = null;
        }
        if (timeOutThread != null) {
            timeOutThread.armed = false;
            timeOutThread = null;
        }

    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // set the Behind View
        setBehindContentView(R.layout.menu_frame);
        setContentView(R.layout.bus_stop_map);
        loadingDialog = new LoadingDialog(this);
        loadingDialog.setCancelable(false);

        // Adds the menu fragment only on a fresh start; after recreation the restored fragment is
        // looked up instead.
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
        getSlidingMenu().setOnClosedListener(new MapMenuClosedListener(this));
        ActivityUiUtils.setTitle(this, getString(R.string.BusStop));
        ActivityUiUtils.setLeftIcon(this, R.drawable.btnmenu_3x, new MapMenuClickListener(this));
        ActivityUiUtils.setRightIconWithListener(this, R.drawable.btn_sort_custom, new OpenBusStopListClickListener(this));
        initMap();
        graphicsOverlay = new GraphicsOverlay();
        // Graphics in graphicsOverlay are drawn only once the overlay is in the map view's overlay
        // list, which this line does.
        mapView.getGraphicsOverlays().add(graphicsOverlay);
        mapView.setOnTouchListener(new IdentifyTouchListener(this, this, mapView));

    }


    @Override
    protected void onPause() {
        super.onPause();
        refreshTimeOutView();
    }


    @Override
    public void reloadData() {
        // While the timeout view is shown, a resume starts nothing. Otherwise each old thread has
        // its flag cleared before its replacement starts, so only the newest of each still has its
        // flag set.
        if (!timeOutShown) {
            if (timeOutThread != null) {
                timeOutThread.armed = false;
                timeOutThread = null;
            }
            timeOutThread = new IdleTimeoutThread();
            timeOutThread.start();
            timeOutThread.setListener(new MapLoadedCallback(this));
            if (busStopThread != null) {
                busStopThread.running = false;
                busStopThread = null;
            }
            busStopThread = new BusStopThread();
            busStopThread.start();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Unlike the list screens, this restarts on every resume without waiting for the window to
        // attach.
        reloadData();

    }
}
