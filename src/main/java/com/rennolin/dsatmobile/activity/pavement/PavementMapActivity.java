/*
 * Map version of the road camera screen, built on BasisMapActivity. onCreate sets up the same
 * sliding menu and title icons, then initialises the map, adds a graphics overlay and attaches a
 * MapTouchListener. onResume calls reloadData, which reopens the camera for a selected pavement
 * graphic and starts a fresh PavementThread. onPause closes the camera load, stops that thread and
 * calls stopTimeOut.
 */
package com.rennolin.dsatmobile.activity.pavement;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;

import com.android.dialog.LoadingDialog;
import com.rennolin.dsatmobile.ActivityUiUtils;
import com.rennolin.dsatmobile.BasisMapActivity;
import com.rennolin.dsatmobile.DsatDataLoader;
import com.rennolin.dsatmobile.R;
import com.rennolin.dsatmobile.activity.leftmenu.LeftMenuFragment;
import com.esri.arcgisruntime.mapping.view.GraphicsOverlay;
import com.esri.arcgisruntime.mapping.view.MapView;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

import java.util.Map;

import roboguice.inject.InjectView;

public class PavementMapActivity extends BasisMapActivity {

	@InjectView(R.id.map) MapView mapView;
	private LoadingDialog loadingDialog;
	private LeftMenuFragment menuFragment;

	@Override
	public void refreshTimeOutView() {
		Log.i("Map Common"," closeAllThread ");
		closeLoadCam();
		if(this.pavementThread != null){
			this.pavementThread.running = false;
			this.pavementThread = null;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setBehindContentView(R.layout.menu_frame);
		setContentView(R.layout.pavement_map);
		loadingDialog = new LoadingDialog(this);
		loadingDialog.setCancelable(false);

		ActivityUiUtils.setTitle(this, getString(R.string.Tab_3));

		// A new menu fragment is created only on first creation. After recreation the restored
		// fragment is looked up instead.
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
		getSlidingMenu().setOnClosedListener(new MenuClosedListener2(this));

		ActivityUiUtils.setLeftIcon(this, R.drawable.btnmenu_3x, new MenuClickListener(this));
		ActivityUiUtils.setRightIconWithListener(this, R.drawable.btn_sort_custom, new ToPavementClickListener(this));

		pendingPavementZoom = true;
		initMap();
		// The overlay is created here and registered with mapView so that graphics added to it are
		// drawn on the map.
		graphicsOverlay = new GraphicsOverlay();
		mapView.getGraphicsOverlays().add(graphicsOverlay);
		mapView.setOnTouchListener(new MapTouchListener(this, this, mapView));
	}

	@Override
	protected void onPause() {
		super.onPause();
		refreshTimeOutView();
		// Stops the camera load and thread first, then the time-out timer that reloadData started.
		stopTimeOut();
	}

	@Override
	protected void onResume() {
		super.onResume();
		reloadData();
	}

	@Override
	public void reloadData() {
		Log.i("Map Common"," openAllThread ");
		// Writing "pavement".equals this way tolerates a missing type attribute.
		if(this.selectedGraphic != null&&"pavement".equals(this.selectedGraphic.getAttributes().get("type"))) {
			@SuppressWarnings("rawtypes")
			Map camera = DsatDataLoader.findCameraById(Long.valueOf((String) this.selectedGraphic.getAttributes().get("id")));
			if (camera != null) {
				openLoadCam((String) camera.get("cam_url"));
				startTimeOut();
			}
		}
		// Any running PavementThread is told to stop before the new one starts, so only the newest
		// keeps running set.
		if(this.pavementThread != null){
			this.pavementThread.running = false;
			this.pavementThread = null;
		}
		pavementThread = new PavementThread();
		pavementThread.start();
	}

}
