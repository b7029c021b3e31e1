/*
 * Map screen with two sliding menus: the app menu on the left and MapLayersFragment on the right,
 * whose toggles call the activity's visibility setters. onCreate builds the menus, initialises the
 * map, adds one graphics overlay and installs MapTouchListener on it. Work runs only while the
 * screen is visible: onResume calls reloadData, which restores the selected graphic, restarts the
 * three threads, registers the refresh receiver and starts RefteshService. onPause calls
 * refreshTimeOutView and stopTimeOut to undo that, so each registration is matched by an
 * unregister.
 */
package com.rennolin.dsatmobile.activity.map;

import android.annotation.SuppressLint;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.util.DisplayMetrics;
import android.util.Log;

import com.android.dialog.LoadingDialog;
import com.rennolin.dsatmobile.ActivityUiUtils;
import com.rennolin.dsatmobile.BasisMapActivity;
import com.rennolin.dsatmobile.DsatDataLoader;
import com.rennolin.dsatmobile.R;
import com.rennolin.dsatmobile.activity.leftmenu.LeftMenuFragment;
import com.rennolin.dsatmobile.refresh.RefteshService;
import com.esri.arcgisruntime.mapping.view.GraphicsOverlay;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

import java.util.Map;

public class MapModeActivity extends BasisMapActivity {
  private LeftMenuFragment menuFragment;
  private MapLayersFragment layersFragment;
  private LoadingDialog loadingDialog;

  /**
   * Stops everything reloadData starts: the camera load, the broadcast receiver, the polling
   * threads and the refresh service. Each field is nulled after stopping, so a repeat call skips
   * it.
   */
  @Override
  public void refreshTimeOutView() {
    Log.i("Map Common", " closeAllThread ");
    closeLoadCam();
    if (refreshReceiver != null) {
      unregisterReceiver(refreshReceiver);
      refreshReceiver = null;
    }
    if (pavementThread != null) {
      pavementThread.running = false;
      pavementThread = null;
    }
    if (taxiThread != null) {
      taxiThread.running = false;
      taxiThread = null;
    }
    if (busStopThread != null) {
      busStopThread.running = false;
      busStopThread = null;
    }
    // The stop action is sent on every call, even when the fields above were already null.
    RefteshService.dispatchRefreshAction(this, RefteshService.ServiceAction.stopAction);
  }

  @SuppressLint("ClickableViewAccessibility")
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setBehindContentView(R.layout.menu_frame);
    setContentView(R.layout.map_mode);
    // Initialize the loading dialog
    loadingDialog = new LoadingDialog(this);
    loadingDialog.setCancelable(false);

    // Set the title of the Action bar
    ActivityUiUtils.setTitle(this, getString(R.string.Map_Mode));

    // Get the screen dimension in pixels
    DisplayMetrics metrics = new DisplayMetrics();
    getWindow().getWindowManager().getDefaultDisplay().getMetrics(metrics);

    // On a fresh start the left menu fragment is created; after recreation the fragment manager
    // has restored it, so it is looked up instead of being added twice.
    if (savedInstanceState == null) {
      FragmentTransaction t = this.getSupportFragmentManager().beginTransaction();

      // Add fragment to the left menu
      this.menuFragment = new LeftMenuFragment();
      t.replace(R.id.menu_frame, this.menuFragment);
      t.commit();
    }
    else {
      this.menuFragment = (LeftMenuFragment) this.getSupportFragmentManager().findFragmentById(R.id.menu_frame);
    }

    // Configure the side menu
    this.getSlidingMenu().setMode(SlidingMenu.LEFT_RIGHT);

    // Configure the sliding menu drop shadow
    this.getSlidingMenu().setShadowWidthRes(R.dimen.shadow_width);
    this.getSlidingMenu().setShadowDrawable(R.drawable.shadow_left);

    // Configure the sliding menu offset
    this.getSlidingMenu().setBehindOffsetRes(R.dimen.slidingmenu_offset);

    // Configure the sliding menu fade
    this.getSlidingMenu().setFadeDegree(0.35f);

    // Configure the touch mode above
    this.getSlidingMenu().setTouchModeAbove(SlidingMenu.TOUCHMODE_NONE);

    // The closed listener is a no-op, so closing either menu has no side effects.
    this.getSlidingMenu().setOnClosedListener(new SlidingMenuClosedListener(this));

    //Map layers Fragment
    this.layersFragment = new MapLayersFragment();

    // The secondary (right) menu needs its own frame layout before the layers fragment can be
    // placed into menu_frame_two.
    this.getSlidingMenu().setSecondaryMenu(R.layout.menu_frame_two);
    this.getSlidingMenu().setSecondaryShadowDrawable(R.drawable.shadow_right);
    this.getSupportFragmentManager().beginTransaction().replace(R.id.menu_frame_two, this.layersFragment).commit();

    // Configure the Sliding Menu left menu icon (Action Bar)
    ActivityUiUtils.setLeftIcon(this, R.drawable.btnmenu_3x, new MenuButtonListener(this));

    // Configure the Sliding Menu right menu icon (Action Bar)
    ActivityUiUtils.setRightIconWithListener(this, R.drawable.btnmaplayers_3x, new SecondaryMenuButtonListener(this));

    // Set before initMap runs.
    this.pendingParkZoom = true;

    // Initialize the map
    this.initMap();

    // MapTouchListener identifies taps against this overlay, so selectable graphics must be drawn
    // into it.
    this.graphicsOverlay = new GraphicsOverlay();
    this.mapView.getGraphicsOverlays().add(this.graphicsOverlay);

    // Event listener when a user taps on the map
    this.mapView.setOnTouchListener(new MapTouchListener(MapModeActivity.this, MapModeActivity.this, this.mapView));

    // Bus stops start hidden, matching the false tag MapLayersFragment gives the bus row; other
    // layers start selected.
    this.busStopVisible = false;
  }

  @Override
  protected void onPause() {
    super.onPause();
    // Stopping here balances the registration and threads started by reloadData in onResume, so a
    // later resume does not register a second receiver.
    refreshTimeOutView();
    stopTimeOut();
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Runs on the first start too, since onResume follows onCreate.
    reloadData();
  }

  @Override
  public void reloadData() {
    Log.i("Map Common", " openAllThread ");
    // A selection kept across a pause is resumed: a "pavement" graphic reopens its camera's
    // cam_url and restarts the timeout, and a park restarts it only when park_status is "1".
    if (this.selectedGraphic != null) {
      String type = (String) this.selectedGraphic.getAttributes().get("type");
      if ("pavement".equals(type)) {
        // The id attribute must be a numeric string for Long.valueOf; if no camera matches, the
        // stream is skipped but the timeout still starts.
        Map cameraInfo = DsatDataLoader.findCameraById(Long.valueOf((String) this.selectedGraphic.getAttributes().get("id")));
        if (cameraInfo != null) {
          openLoadCam((String) cameraInfo.get("cam_url"));
        }
        this.startTimeOut();
      } else if ("park".equals(type)) {
        if ("1".equals((String) this.selectedGraphic.getAttributes().get("park_status"))) {
          this.startTimeOut();
        }
      }
    }

    // An existing thread gets its running flag cleared before a replacement starts, so a second
    // reloadData without a pause does not leave the old one marked running.
    if (this.pavementThread != null) {
      this.pavementThread.running = false;
      this.pavementThread = null;
    }
    this.pavementThread = new PavementThread();
    this.pavementThread.start();

    if (this.taxiThread != null) {
      this.taxiThread.running = false;
      this.taxiThread = null;
    }
    this.taxiThread = new TaxiThread();
    this.taxiThread.start();

    // Same handling as the pavement and taxi threads above.
    if (this.busStopThread != null) {
      this.busStopThread.running = false;
    }
    this.busStopThread = new BusStopThread();
    this.busStopThread.start();

    //注册数据刷新事件
    this.refreshReceiver = new RefteshReceiver();
    // The filter matches only RefteshService.intentAction, the action the refresh service's
    // broadcasts are received under.
    IntentFilter intentFilter = new IntentFilter();

    intentFilter.addAction(RefteshService.intentAction);
    registerReceiver(this.refreshReceiver, intentFilter);

    //开启数据刷新服务
    RefteshService.dispatchRefreshAction(this, RefteshService.ServiceAction.startAction);
  }
}
