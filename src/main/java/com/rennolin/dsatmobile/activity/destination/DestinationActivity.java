/*
 * Hosts the destination search screen, where the user picks either a start stop or an end stop.
 * The screen shows the chosen area and stop, and clears the other side. Each attach to the window
 * shows a non-cancelable loading dialog and starts LoadDataThread to download bus data. Background
 * threads receive this activity, and the shown ones close loadingDialog through runnables posted
 * to the UI thread. The static instance holds the newest activity from onCreate until onDestroy
 * sets it to null.
 */
package com.rennolin.dsatmobile.activity.destination;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.dialog.LoadingDialog;
import com.rennolin.dsatmobile.ActivityUiUtils;
import com.rennolin.dsatmobile.BusDataLoader;
import com.rennolin.dsatmobile.R;
import com.rennolin.dsatmobile.activity.leftmenu.LeftMenuFragment;
import com.rennolin.dsatmobile.activity.pointToPoint.PToPSelectAreaActivity;
import com.rennolin.dsatmobile.enter.Area;
import com.rennolin.dsatmobile.enter.BusNumber;
import com.rennolin.dsatmobile.gps.GPSService;
import com.rennolin.dsatmobile.gps.LatLngEnter;
import com.rennolin.dsatmobile.theme.AppUtils;
import com.jeremyfeinstein.slidingmenu.lib.app.SlidingFragmentActivity;

import roboguice.inject.InjectView;

public class DestinationActivity extends SlidingFragmentActivity {
    @InjectView(R.id.search)
    TextView searchView;
    @InjectView(R.id.startList)
    TextView startListView;
    @InjectView(R.id.startArea)
    TextView startAreaView;
    @InjectView(R.id.startBus)
    TextView startBusView;
    @InjectView(R.id.endArea)
    TextView endAreaView;
    @InjectView(R.id.endBus)
    TextView endBusView;
    @InjectView(R.id.startMap)
    TextView startMapView;
    @InjectView(R.id.content)
    LinearLayout contentLayout;
    @InjectView(R.id.nearby)
    TextView nearbyView;

    /**
     * Set to the newest instance in onCreate and set back to null in onDestroy.
     */
    public static DestinationActivity instance;
    /**
     * Created as non-cancelable in onCreate, and shown before each background job is started.
     */
    LoadingDialog loadingDialog;
    private LeftMenuFragment menuFragment;
    /**
     * Only one side is kept at a time: choosing a start clears endBusNumber, and choosing an end
     * clears startBusNumber.
     */
    BusNumber startBusNumber;
    BusNumber endBusNumber;

    public DestinationActivity() {}

    /**
     * Starts a lookup from the current GPS position. If GPS is off, or no position can be read, it
     * shows a toast and returns before the loading dialog is shown, so the dialog is not left open
     * on those paths.
     */
    public void startNearbySearch(PToPSelectAreaActivity.JumpAction action) {
        if (!ActivityUiUtils.isGpsEnabled(this)) {
            Toast.makeText(this.getApplicationContext(), getString(R.string.no_gps), 0).show();
            return;
        }

        LatLngEnter currentPosition = GPSService.getLocationInfo(this);
        if (currentPosition == null) {
            Toast.makeText(this.getApplicationContext(), getString(R.string.no_get_gps), 0).show();
            return;
        }

        loadingDialog.show();
        new NearbyLookupThread(this, currentPosition, action).start();
    }

    /**
     * Shows a chosen start stop, and startBus must not be null. When no area is given, it is
     * looked up from the stop's group id; if that also fails, the Macau label is shown. For
     * example, area "X" in big area "Y" reads "Y > X". The end side is reset to its prompt in the
     * unselected colour.
     */
    public void showStartSelection(Area startArea, BusNumber startBus) {
        if (startArea == null)
            startArea = BusDataLoader.findArea(startBus.STOP_GROUP_ID);


        if (startArea != null) {
            String str = startArea.bigArea.getName() + " > " + startArea.getName();
            startAreaView.setText(str);
        } else {
            startAreaView.setText(this.getString(R.string.macau));
        }


        String str1 = startBus.busNumber + " " + startBus.getName();
        startBusView.setText(str1);
        startBusNumber = startBus;
        endBusView.setText(this.getString(R.string.please_select_bus_station));
        endBusView.setTextColor(this.getResources().getColor(R.color.endBus_color));
        endBusNumber = null;
    }

    /**
     * Shows the loading dialog and looks up the routes for this stop's group on a
     * LoadRoutesThread, which later opens the result list or shows a toast.
     */
    public void loadStopsForBus(BusNumber number) {
        loadingDialog.show();
        new LoadRoutesThread(this, number).start();
    }

    /**
     * Mirrors showStartSelection for the end stop, except that a null area is not looked up and
     * goes straight to the Macau label. The start side is reset to a prompt and "--".
     */
    public void showEndSelection(Area endArea, BusNumber endBus) {
        if (endArea != null) {
            String str = endArea.bigArea.getName() + " > " + endArea.getName();
            endAreaView.setText(str);
        } else {
            endAreaView.setText(this.getString(R.string.macau));
        }

        String str = endBus.busNumber + " " + endBus.getName();
        endBusView.setText(str);
        endBusView.setTextColor(this.getResources().getColor(R.color.endBus_select_color));
        endBusNumber = endBus;
        startAreaView.setText(this.getString(R.string.PleaseSelectDestination));
        startBusView.setText("--");
        startBusNumber = null;
    }

    /**
     * Each attach shows the dialog and starts a fresh download. loadingDialog already exists here
     * because onCreate runs before the window is attached.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        loadingDialog.show();
        new LoadDataThread(this).start();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBehindContentView(R.layout.menu_frame);
        setTheme(AppUtils.getFontStyle(this));
        setContentView(R.layout.destination);
        instance = this;
        loadingDialog = new LoadingDialog(this);
        loadingDialog.setCancelable(false);
        ActivityUiUtils.setTitle(this, this.getString(R.string.menu_bus_dest));
        // A fresh start installs a new menu fragment. After recreation the fragment manager has
        // already restored one, so that one is fetched instead of adding a duplicate.
        if (savedInstanceState == null) {
            FragmentTransaction transaction = this.getSupportFragmentManager().beginTransaction();
            menuFragment = new LeftMenuFragment();
            transaction.replace(R.id.menu_frame, menuFragment);
            transaction.commit();
        } else {
            menuFragment = (LeftMenuFragment) this.getSupportFragmentManager().findFragmentById(R.id.menu_frame);
        }

        this.getSlidingMenu().setMode(0);
        this.getSlidingMenu().setShadowWidthRes(R.dimen.shadow_width);
        this.getSlidingMenu().setShadowDrawable(R.drawable.shadow_left);
        this.getSlidingMenu().setBehindOffsetRes(R.dimen.slidingmenu_offset);
        this.getSlidingMenu().setFadeDegree(0.35F);
        this.getSlidingMenu().setTouchModeAbove(2);
        this.getSlidingMenu().setOnClosedListener(new DestinationMenuClosedListener(this));
        // The title-bar left icon opens the side menu through DestinationMenuClickListener.
        ActivityUiUtils.setLeftIcon(this, R.drawable.btnmenu_3x, new DestinationMenuClickListener(this));
        // Each control hands off to a small listener class that holds this activity.
        startListView.setOnClickListener(new SelectStartAreaClickListener(this));
        startMapView.setOnClickListener(new MapSearchClickListener(this));
        contentLayout.setOnClickListener(new SelectBusClickListener(this));
        searchView.setOnClickListener(new ConfirmClickListener(this));
        nearbyView.setOnClickListener(new NearbyClickListener(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        instance = null;
    }
}
