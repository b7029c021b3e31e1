/*
 * Runs the point-to-point search screen, where a start and an end stop are chosen, each shown as
 * an area path above a bus entry. onCreate installs the sliding left menu and gives each button
 * its own listener object holding this activity. onAttachedToWindow then shows a non-cancellable
 * loading dialog and starts LoadStopsThread. setStart and setEnd fill the two choices, and while
 * the activity lives it is reachable through the static instance field.
 */
package com.rennolin.dsatmobile.activity.pointToPoint;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.widget.TextView;

import com.android.dialog.LoadingDialog;
import com.rennolin.dsatmobile.ActivityUiUtils;
import com.rennolin.dsatmobile.BusDataLoader;
import com.rennolin.dsatmobile.R;
import com.rennolin.dsatmobile.activity.leftmenu.LeftMenuFragment;
import com.rennolin.dsatmobile.enter.Area;
import com.rennolin.dsatmobile.enter.BusNumber;
import com.rennolin.dsatmobile.theme.AppUtils;
import com.jeremyfeinstein.slidingmenu.lib.app.SlidingFragmentActivity;

import roboguice.inject.InjectView;

public class PToPActivity extends SlidingFragmentActivity {
    /**
     * Set to the newest instance in onCreate and to null in onDestroy, so callers must check it
     * for null.
     */
    public static PToPActivity instance;
    /**
     * Created in onCreate so it already exists when onAttachedToWindow shows it.
     */
    LoadingDialog loadingDialog;

    /**
     * Current start choice, replaced on each setStart call and null before the first one.
     */
    BusNumber startBus;

    /**
     * Current end choice, replaced on each setEnd call and null before the first one.
     */
    BusNumber endBus;
    private LeftMenuFragment fragment;

    @InjectView(R.id.startArea)
    TextView startAreaView;

    @InjectView(R.id.search)
    TextView searchView;

    @InjectView(R.id.startList)
    TextView startListView;

    @InjectView(R.id.endList)
    TextView endListView;

    @InjectView(R.id.startMap)
    TextView startMapView;

    @InjectView(R.id.endMap)
    TextView endMapView;

    @InjectView(R.id.startBus)
    TextView startBusView;

    @InjectView(R.id.endArea)
    TextView endAreaView;

    @InjectView(R.id.endBus)
    TextView endBusView;

    @InjectView(R.id.showStartNumber)
    TextView startNumberView;
    @InjectView(R.id.showEndNumber)
    TextView endNumberView;

    /**
     * Shows the start as "big area > area" above the bus entry. busNumber must not be null. A null
     * area is looked up by the stop group id, and if that also fails, the generic macau string is
     * shown.
     */
    public void setStart(Area area, BusNumber busNumber) {
        if (area == null) {
            area = BusDataLoader.findArea(busNumber.STOP_GROUP_ID);
        }

        if (area != null) {
            this.startAreaView.setText(area.bigArea.getName() + " > " + area.getName());
        } else {
            this.startAreaView.setText(R.string.macau);
        }

        // For example, bus number 3 with the name A shows "3 A".
        this.startBusView.setText(busNumber.busNumber + " " + busNumber.getName());
        this.startBus = busNumber;
    }

    /**
     * Mirrors setStart for the end choice, using the end views and endBus.
     */
    public void setEnd(Area area, BusNumber busNumber) {
        if (area == null) {
            area = BusDataLoader.findArea(busNumber.STOP_GROUP_ID);
        }

        if (area != null) {
            this.endAreaView.setText(area.bigArea.getName() + " > " + area.getName());
        } else {
            this.endAreaView.setText(R.string.macau);
        }

        this.endBusView.setText(busNumber.busNumber + " " + busNumber.getName());
        this.endBus = busNumber;
    }

    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The dialog is shown before the loader thread starts, and it cannot be cancelled by the
        // user.
        this.loadingDialog.show();
        new LoadStopsThread(this).start();
    }

    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setBehindContentView(R.layout.menu_frame);
        // The font theme is set before setContentView so the main layout is inflated with it.
        setTheme(AppUtils.getFontStyle(this));
        setContentView(R.layout.p_to_p);
        instance = this;

        loadingDialog = new LoadingDialog(this);
        loadingDialog.setCancelable(false);

        ActivityUiUtils.setTitle(this, this.getString(R.string.menu_bus_point_to_point));
        // Only a fresh start adds the menu fragment. After recreation the fragment manager has
        // already restored it, so it is looked up rather than added a second time.
        if (bundle == null) {
            FragmentTransaction fragmentTransaction = this.getSupportFragmentManager().beginTransaction();
            fragment = new LeftMenuFragment();
            fragmentTransaction.replace(R.id.menu_frame, fragment);
            fragmentTransaction.commit();
        } else {
            fragment = (LeftMenuFragment) getSupportFragmentManager().findFragmentById(R.id.menu_frame);
        }
        getSlidingMenu().setMode(0);
        getSlidingMenu().setShadowWidthRes(R.dimen.shadow_width);
        getSlidingMenu().setShadowDrawable(R.drawable.shadow_left);
        getSlidingMenu().setBehindOffsetRes(R.dimen.slidingmenu_offset);
        getSlidingMenu().setFadeDegree(0.35F);
        getSlidingMenu().setTouchModeAbove(2);
        // Each control below gets its own listener instance that keeps a reference to this
        // activity.
        getSlidingMenu().setOnClosedListener(new MenuClosedListener(this));
        ActivityUiUtils.setLeftIcon(this, R.drawable.btnmenu_3x, new MenuButtonClickListener(this));
        this.startListView.setOnClickListener(new StartPointSelectClickListener(this));
        this.endListView.setOnClickListener(new EndPointSelectClickListener(this));
        this.startMapView.setOnClickListener(new StartSearchClickListener(this));
        this.endMapView.setOnClickListener(new EndSearchClickListener(this));
        this.startNumberView.setOnClickListener(new StartBusSelectClickListener(this));
        this.endNumberView.setOnClickListener(new EndBusSelectClickListener(this));
        this.searchView.setOnClickListener(new SearchButtonClickListener(this));
    }

    protected void onDestroy() {
        super.onDestroy();
        // Clears the static reference so it does not keep a destroyed activity reachable.
        instance = null;
    }

    /**
     * Separates a point-to-point search from an area browse; the listeners use it to choose
     * between reporting a selection and opening a bus map.
     */
    public enum RouteType {
        PToP, Area
    }
}
