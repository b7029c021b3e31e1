/*
 * Map screen of car parks with a left sliding menu, a voice play/stop button and a button to the
 * park list. The play button's tag, "DISPLAY_PLAY" or "DISPLAY_STOP", is shared state:
 * refreshBusStops reads it to decide whether to start or stop PlayService, while PlayReceiver and
 * onResume write it. onResume registers PlayReceiver, sets the button from PlayService.playLoop,
 * and calls reloadData to register the refresh receiver and start RefteshService. onPause
 * unregisters both receivers, stops that service and stops the timeout.
 */
package com.rennolin.dsatmobile.activity.parking;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.widget.ImageView;
import android.widget.Toast;

import com.android.dialog.LoadingDialog;
import com.rennolin.dsatmobile.ActivityUiUtils;
import com.rennolin.dsatmobile.BasisMapActivity;
import com.rennolin.dsatmobile.R;
import com.rennolin.dsatmobile.activity.leftmenu.LeftMenuFragment;
import com.rennolin.dsatmobile.play.PlayService;
import com.rennolin.dsatmobile.refresh.RefteshService;
import com.esri.arcgisruntime.mapping.view.GraphicsOverlay;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

import roboguice.inject.InjectView;

/**
 * 停车场
 */
public class ParkingMapActivity extends BasisMapActivity {



	@InjectView(R.id.leftView2)
	ImageView playButton;
	/**
	 * Left menu fragment, created on a fresh start and found again by id after the activity is
	 * recreated.
	 */
	private LeftMenuFragment menuFragment;
	/**
	 * Non-cancelable progress dialog shown while PlayService reports a sound download.
	 */
	private LoadingDialog loadingDialog;

	/**
	 * Toggles PlayService by the play button's tag. "DISPLAY_PLAY" starts it, asking first while
	 * the "isPrompt" preference is true; any other tag sends STOP. Each intent carries the shared
	 * action string and the command in the "ACTION" extra, and PLAY also sends TYPE 0.
	 */
	public void refreshBusStops() {
		Intent intent;
		if ("DISPLAY_PLAY".equals(playButton.getTag())) {
			SharedPreferences preference = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
			// A missing preference counts as true, so the question keeps appearing until the
			// neutral button is chosen.
			boolean isPrompt = preference.getBoolean("isPrompt", true);
			if (isPrompt) {
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setTitle(getString(R.string.app_name));
				builder.setMessage(getString(R.string.AskToStartGPS));
				builder.setPositiveButton(getString(R.string.ModalAlert_OK), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface arg0, int arg1) {
						Intent intent = new Intent(ParkingMapActivity.this, PlayService.class);
						intent.setAction("com.rennolin.dsatmobile.play.IPlayService");
						intent.putExtra("ACTION", "PLAY");
						intent.putExtra("TYPE", 0);
						// On API 26 and later the service is started as a foreground service,
						// which must then call startForeground itself.
						if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
							startForegroundService(intent);
						} else {
							startService(intent);
						}
					}
				});
				// Cancel only closes the dialog; nothing is started.
				builder.setNegativeButton(getString(R.string.ModalAlert_Cancel), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface arg0, int arg1) {
					}
				});
				builder.setNeutralButton(getString(R.string.NoAskStartAnymore), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface arg0, int arg1) {
						SharedPreferences preference = PreferenceManager
								.getDefaultSharedPreferences(getApplicationContext());
						// commit writes synchronously, so the flag is stored before playback
						// starts and later taps skip the dialog.
						preference.edit().putBoolean("isPrompt", false).commit();
						Intent intent = new Intent(ParkingMapActivity.this, PlayService.class);
						intent.setAction("com.rennolin.dsatmobile.play.IPlayService");
						intent.putExtra("ACTION", "PLAY");
						intent.putExtra("TYPE", 0);
						if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
							startForegroundService(intent);
						} else {
							startService(intent);
						}
					}
				});
				builder.create().show();
			} else {
				// The prompt was turned off earlier, so playback starts straight away.
				intent = new Intent(this, PlayService.class);
				intent.setAction("com.rennolin.dsatmobile.play.IPlayService");
				intent.putExtra("ACTION", "PLAY");
				intent.putExtra("TYPE", 0);
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
					startForegroundService(intent);
				} else {
					startService(intent);
				}
			}

		} else {
			// Any tag other than "DISPLAY_PLAY" asks the service to stop; no TYPE extra is sent.
			intent = new Intent(this, PlayService.class);
			intent.setAction("com.rennolin.dsatmobile.play.IPlayService");
			intent.putExtra("ACTION", "STOP");
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
				startForegroundService(intent);
			} else {
				startService(intent);
			}
		}

	}

	/**
	 * Unregisters the refresh receiver if one is held and tells RefteshService to stop; onPause
	 * stops the timeout separately.
	 */
	@Override
	public void refreshTimeOutView() {
		Log.i("Map Common", " closeAllThread ");
		if (refreshReceiver != null) {
			unregisterReceiver(refreshReceiver);
			refreshReceiver = null;
		}
		RefteshService.dispatchRefreshAction(this, RefteshService.ServiceAction.stopAction);
	}
	

	@SuppressLint("ClickableViewAccessibility") @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		

		// set the Behind View
		setBehindContentView(R.layout.menu_frame);
		setContentView(R.layout.parking_map);


		// The user cannot dismiss this dialog, so it stays up until PlayReceiver gets DOWNLOAD_OK
		// or DOWNLOAD_ERROR.
		loadingDialog = new LoadingDialog(this);
		loadingDialog.setCancelable(false);

		ActivityUiUtils.setTitle(this, getString(R.string.Tab_2));
		// On a fresh start the menu fragment is added. After recreation the framework has already
		// restored it, so it is looked up instead of being added a second time.
		if (savedInstanceState == null) {
			FragmentTransaction t = this.getSupportFragmentManager().beginTransaction();
			menuFragment = new LeftMenuFragment();
			t.replace(R.id.menu_frame, menuFragment);
			t.commit();
		} else {
			menuFragment = (LeftMenuFragment) this.getSupportFragmentManager().findFragmentById(R.id.menu_frame);
		}

		// customize the SlidingMenu
		this.getSlidingMenu().setMode(SlidingMenu.LEFT);
		this.getSlidingMenu().setShadowWidthRes(R.dimen.shadow_width);
		this.getSlidingMenu().setShadowDrawable(R.drawable.shadow_left);
		this.getSlidingMenu().setBehindOffsetRes(R.dimen.slidingmenu_offset);
		this.getSlidingMenu().setFadeDegree(0.35f);
		// With touch mode NONE, swiping does not open the menu; MenuButtonListener opens it
		// through showMenu.
		this.getSlidingMenu().setTouchModeAbove(SlidingMenu.TOUCHMODE_NONE);


		this.getSlidingMenu().setOnClosedListener(new MenuClosedListener(this));
		// The left icon opens the menu, the secondary left icon toggles voice playback, and the
		// right icon switches to the park list.
		ActivityUiUtils.setLeftIcon(this, R.drawable.btnmenu_3x, new MenuButtonListener(this));
		ActivityUiUtils.setSecondaryLeftIcon(this, R.drawable.playvoice, new PlayButtonListener(this));
		ActivityUiUtils.setRightIconWithListener(this, R.drawable.btn_sort_custom,
				new OpenParkListListener(this));

		pendingParkZoom = true;

		initMap();

		graphicsOverlay = new GraphicsOverlay();

		mapView.getGraphicsOverlays().add(graphicsOverlay);

		// Map touches go to ParkingMapTouchListener once the map and overlay are set up.
		mapView.setOnTouchListener(new ParkingMapTouchListener(this, this, mapView));
		busStopVisible = false;
		pavementVisible = false;

	}


	/**
	 * Registered in onResume and released in onPause; null while paused.
	 */
	PlayReceiver playReceiver = null;

	/**
	 * Keeps the play button in step with PlayService broadcasts and reports sound download
	 * progress with toasts and the loading dialog.
	 */
	public class PlayReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			handlePlayAction(intent);
		}

		private void handlePlayAction(Intent intent) {
			if (intent != null) {
				String action = intent.getStringExtra("ACTION");

				// Image and tag change together because refreshBusStops reads the tag, not the
				// image.
				if ("DISPLAY_PLAY".equals(action)) {
					playButton.setImageResource(R.drawable.playvoice);
					playButton.setTag("DISPLAY_PLAY");
				} else if ("DISPLAY_STOP".equals(action)) {
					playButton.setImageResource(R.drawable.stopvoice);
					playButton.setTag("DISPLAY_STOP");
				} else if ("WAIT_DOWNLOAD".equals(action)) {
					// A download start shows the loading dialog; DOWNLOAD_OK or DOWNLOAD_ERROR
					// dismisses it.
					Toast.makeText(getApplicationContext(), getString(R.string.Download_Title), Toast.LENGTH_SHORT)
							.show();

					loadingDialog.show();
				} else if ("DOWNLOAD_OK".equals(action)) {
					Toast.makeText(getApplicationContext(), getString(R.string.SuccessfulDownloadSound),
							Toast.LENGTH_SHORT).show();

					loadingDialog.dismiss();
				} else if ("DOWNLOAD_ERROR".equals(action)) {
					Toast.makeText(getApplicationContext(), getString(R.string.FailToDownloadSound), Toast.LENGTH_SHORT)
							.show();

					loadingDialog.dismiss();
				}
			}
		}
	}
	


	@Override
	protected void onPause() {
		super.onPause();

		// Unregisters only if registered, because unregisterReceiver throws for a receiver that is
		// not registered.
		if (playReceiver != null) {
			unregisterReceiver(playReceiver);
			playReceiver = null;

		}

		refreshTimeOutView();
		// The park timeout that reloadData may have started is stopped here too.
		stopTimeOut();

	}

	@Override
	protected void onResume() {
		super.onResume();

		// Broadcasts sent while paused were not received, so after registering, the button state
		// is taken from the playLoop thread instead.
		playReceiver = new PlayReceiver();
		IntentFilter mFilter = new IntentFilter();
		mFilter.addAction("com.rennolin.dsatmobile.play.IPlayService");
		registerReceiver(playReceiver, mFilter);

		Thread playLoop = PlayService.playLoop;
		// A live playLoop thread is treated as playback running, so the button offers stop.
		if (playLoop != null && playLoop.isAlive()) {
			playButton.setImageResource(R.drawable.stopvoice);
			playButton.setTag("DISPLAY_STOP");
		} else {
			playButton.setImageResource(R.drawable.playvoice);
			playButton.setTag("DISPLAY_PLAY");

		}
		
		reloadData();

	}
	

	



	/**
	 * The timeout starts only when the selected graphic is a park with park_status "1"; a park
	 * with status "0", or no selection, skips it. The refresh receiver is registered before
	 * startAction is sent.
	 */
	@Override
	public void reloadData() {
		Log.i("Map Common", " openAllThread ");
		
		if (selectedGraphic != null && "park".equals((String) selectedGraphic.getAttributes().get("type"))
				&& "1".equals((String) selectedGraphic.getAttributes().get("park_status"))) {
			startTimeOut();
		}

		refreshReceiver = new RefteshReceiver();
		IntentFilter filter = new IntentFilter();
		filter.addAction(RefteshService.intentAction);
		registerReceiver(refreshReceiver, filter);
		RefteshService.dispatchRefreshAction(this, RefteshService.ServiceAction.startAction);
	}
}
