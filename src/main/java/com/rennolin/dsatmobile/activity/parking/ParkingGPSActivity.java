/*
 * Shows car parks from ParkDao ordered by distance, in a sliding-menu screen that also has a voice
 * playback button and a periodic refresh. onResume registers PlayReceiver, sets the voice button's
 * image and tag from whether PlayService.playLoop is alive, and calls startRefresh. startRefresh
 * arms an IdleTimeoutThread, registers RefteshReceiver and sends startAction to RefteshService;
 * onPause and showTimeOut undo this through stopRefresh. On refreshData, RefteshReceiver re-reads
 * the parks into ParkListAdapter. The voice button tag ("DISPLAY_PLAY" or "DISPLAY_STOP") is state
 * shared by togglePlayback, which reads it, and PlayReceiver and onResume, which write it.
 */
package com.rennolin.dsatmobile.activity.parking;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.FragmentTransaction;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.dialog.LoadingDialog;
import com.bj.utls.CodeUtils;
import com.bj.utls.DateHelper;
import com.rennolin.dsatmobile.ActivityUiUtils;
import com.rennolin.dsatmobile.DsatDataLoader;
import com.rennolin.dsatmobile.R;
import com.rennolin.dsatmobile.activity.IdleTimeoutThread;
import com.rennolin.dsatmobile.activity.leftmenu.LeftMenuFragment;
import com.rennolin.dsatmobile.enter.Park;
import com.rennolin.dsatmobile.play.PlayService;
import com.rennolin.dsatmobile.refresh.RefteshService;
import com.rennolin.dsatmobile.service.ParkDao;
import com.rennolin.dsatmobile.theme.AppUtils;
import com.jeremyfeinstein.slidingmenu.lib.app.SlidingFragmentActivity;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

import roboguice.inject.InjectView;

public class ParkingGPSActivity extends SlidingFragmentActivity {

	@InjectView(R.id.list)
	private ListView listView;
	@InjectView(R.id.leftView2)
	ImageView voiceButton;
	@InjectView(R.id.gustom)
	TextView customView;
	@InjectView(R.id.gps)
	TextView gpsView;
	@InjectView(R.id.area)
	TextView areaView;

	@Inject
	private LayoutInflater layoutInflater;
	private LeftMenuFragment menuFragment;
	private DisplayMetrics displayMetrics;
	private IdleTimeoutThread refreshTask;
	/**
	 * True while the timeout panel is shown. startRefresh returns early while it is set, so
	 * refreshing stays off until hideTimeOut clears it.
	 */
	private boolean timedOut = false;
	/**
	 * The ParkListAdapter bound to listView. RefteshReceiver refills it in place instead of
	 * creating a new adapter.
	 */
	private ParkListAdapter refreshThread;
	private LoadingDialog loadingDialog;
	/**
	 * Both receivers are null whenever they are unregistered. The null checks in onPause and
	 * stopRefresh rely on this so that unregisterReceiver is never called twice on the same
	 * receiver.
	 */
	PlayReceiver playReceiver = null;
	RefteshReceiver refreshReceiver = null;

	/**
	 * Can be called repeatedly: the receiver and the task are nulled after use, so later calls
	 * only send stopAction to the service again.
	 */
	public void stopRefresh() {
		if (refreshReceiver != null) {
			unregisterReceiver(refreshReceiver);
			refreshReceiver = null;
		}
		if (refreshTask != null) {
			// Only the flag is cleared here; the reference is then dropped, so startRefresh always
			// builds a fresh thread.
			refreshTask.armed = false; // disable the old one
			refreshTask = null;
		}

		RefteshService.dispatchRefreshAction(this, RefteshService.ServiceAction.stopAction);
	}

	/**
	 * Both callers, onResume after onPause and hideTimeOut after showTimeOut, have already run
	 * stopRefresh, so refreshReceiver is null when a new one is registered below.
	 */
	public void startRefresh() {
		if (timedOut)
			return;
		// reset the timeout clock
		if (refreshTask != null) {
			refreshTask.armed = false; // disable the old one
			refreshTask = null;
		}
		// The thread is started before its listener is attached by setListener.
		refreshTask = new IdleTimeoutThread();
		refreshTask.start();
		refreshTask.setListener(new GpsStatusCallback(this));
		refreshReceiver = new RefteshReceiver();
		IntentFilter fliter = new IntentFilter();
		fliter.addAction(RefteshService.intentAction);
		this.registerReceiver(refreshReceiver, fliter);

		RefteshService.dispatchRefreshAction(this, RefteshService.ServiceAction.startAction);

	}

	/**
	 * The current tag decides the command. With "DISPLAY_PLAY" and the "isPrompt" preference set
	 * (it defaults to true), the method only shows the three-button GPS dialog and returns without
	 * sending anything. Otherwise it sends ACTION_PLAY, or ACTION_STOP for any other tag. The tag
	 * itself is not changed here; it changes when PlayReceiver gets the service's broadcast.
	 */
	public void togglePlayback() {
		String changeStatus = PlayService.ACTION_PLAY;
		if ("DISPLAY_PLAY".equals(voiceButton.getTag())) {
			SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
			if (Boolean.valueOf(settings.getBoolean("isPrompt", true))) {
				new AlertDialog.Builder(this)
						.setTitle(getString(R.string.app_name))
						.setMessage(getString(R.string.AskToStartGPS))
						.setPositiveButton(getString(R.string.ModalAlert_OK), new GpsSettingsDialogListener(this, settings))
						.setNegativeButton(getString(R.string.ModalAlert_Cancel), new GpsDialogCancelListener(ParkingGPSActivity.this))
						.setNeutralButton(getString(R.string.NoAskStartAnymore), new EmptyDialogClickListener(this)).create().show();
				return;
			}
		} else {
			changeStatus = PlayService.ACTION_STOP;
		}
		PlayService.sendCommand(this, changeStatus, 1);
	}

	/**
	 * timedOut must be cleared before startRefresh, because startRefresh returns immediately while
	 * it is true.
	 */
	public void hideTimeOut() {
		findViewById(R.id.timeOutContent).setVisibility(View.GONE);
		timedOut = false;
		this.startRefresh();
	}

	/**
	 * The timeout panel is inflated once and added to the center view. Later calls find it by id
	 * and reuse it, so repeated timeouts do not stack panels.
	 */
	public void showTimeOut() {
		ViewGroup parentView = (ViewGroup) findViewById(R.id.center);
		ViewGroup childView = (ViewGroup) parentView.findViewById(R.id.timeOutContent);
		if (childView == null) {
			childView = (ViewGroup) layoutInflater.inflate(R.layout.time_out, null);
			parentView.addView(childView);
		}
		childView.setVisibility(View.VISIBLE);
		childView.setOnClickListener(new GpsRetryClickListener(this));
		TextView dateView = (TextView) childView.findViewById(R.id.timeout_date);
		// The stamp is the time the panel was shown, in 24-hour "yyyy-MM-dd HH:mm:ss" form.
		dateView.setText(getString(R.string.LastUpdateTime) + ":" + DateHelper.formatDate(new Date(), "yyyy-MM-dd HH:mm:ss"));

		// The flag is set here so that onResume's startRefresh is skipped while the panel is up.
		timedOut = true;
		stopRefresh();

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setBehindContentView(R.layout.menu_frame);

		// set the view style:
		setTheme(AppUtils.getFontStyle(this));
		setContentView(R.layout.parking_gps);

		loadingDialog = new LoadingDialog(this);
		loadingDialog.setCancelable(false);

		ActivityUiUtils.setTitle(this, getString(R.string.VCRTitle_CarPark));
		// On recreation the fragment manager has already restored the menu fragment, so it is
		// looked up rather than added a second time.
		if (savedInstanceState == null) {
			FragmentTransaction t = this.getSupportFragmentManager().beginTransaction();
			menuFragment = new LeftMenuFragment();
			t.replace(R.id.menu_frame, menuFragment);
			t.commit();
		} else {
			menuFragment = (LeftMenuFragment) this.getSupportFragmentManager().findFragmentById(R.id.menu_frame);
		}

		ActivityUiUtils.setLeftIcon(this, R.drawable.btnmenu_3x, new ShowMenuClickListener(this));
		ActivityUiUtils.setSecondaryLeftIcon(this, R.drawable.playvoice, new RefreshClickListener(this));

		ActivityUiUtils.setRightIconWithListener(this, R.drawable.btnmapmode_3x, new OnlineCheckClickListener(this));
		// customize the SlidingMenu
		getSlidingMenu().setMode(0);
		getSlidingMenu().setShadowWidthRes(R.dimen.shadow_width);
		getSlidingMenu().setShadowDrawable(R.drawable.shadow_left);
		getSlidingMenu().setBehindOffsetRes(R.dimen.slidingmenu_offset);
		getSlidingMenu().setFadeDegree(0.35f);
		getSlidingMenu().setTouchModeAbove(2);
		getSlidingMenu().setOnClosedListener(new SlidingMenuClosedListener(this));
		// The adapter uses the screen width in pixels to set each row's width.
		displayMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displayMetrics); // 显示屏幕大小信息

		// The DAO is closed immediately after reading, and the adapter copies the returned list.
		ParkDao dao = new ParkDao(this);
		List<Park> parks = dao.getParksByDistance();
		dao.close();

		System.out.println(" --------- " + parks.size());
		refreshThread = new ParkListAdapter(parks);
		listView.setAdapter(refreshThread);
		listView.setOnItemClickListener(new ParkingItemClickListener(this));

		customView.setOnClickListener(new OpenParkingListClickListener(this));
		gpsView.setOnClickListener(new EmptyClickListener(this));
		areaView.setOnClickListener(new GpsToAreaClickListener(this));

		// The bottom padding equals the navigation bar height so the last row is not hidden behind
		// a software navigation bar.
		if (DsatDataLoader.hasSoftwareNavigation(this)) {
			listView.setPadding(listView.getPaddingLeft(), listView.getPaddingTop(), listView.getPaddingRight(), DsatDataLoader.getNavigationBarHeight(this));
		}

	}

	@Override
	public void onDestroy() {
		super.onDestroy();

	}

	@Override
	protected void onPause() {
		super.onPause();
		// Unregistered here and re-registered in onResume, so broadcasts are only handled while
		// the screen is in the foreground.
		if (playReceiver != null) {
			unregisterReceiver(playReceiver);
			playReceiver = null;
		}

		stopRefresh();
	}

	@Override
	protected void onResume() {
		super.onResume();

		playReceiver = new PlayReceiver();
		IntentFilter fliter = new IntentFilter();
		fliter.addAction("com.rennolin.dsatmobile.play.IPlayService");
		this.registerReceiver(playReceiver, fliter);

		// Broadcasts sent while the screen was paused were missed, so the button state is rebuilt
		// from whether the play thread is still alive.
		Thread playLoop = PlayService.playLoop;
		if (playLoop != null && playLoop.isAlive()) {
			voiceButton.setImageResource(R.drawable.stopvoice);
			voiceButton.setTag("DISPLAY_STOP");
		} else {
			voiceButton.setImageResource(R.drawable.playvoice);
			voiceButton.setTag("DISPLAY_PLAY");
		}

		this.startRefresh();
	}

	/**
	 * Holds its own copy of the park list. getItem and getItemId both return the position, not the
	 * Park.
	 */
	class ParkListAdapter extends BaseAdapter {
		final ParkingGPSActivity activity = ParkingGPSActivity.this;
		List<Park> parks = new ArrayList<Park>();

		public ParkListAdapter(List<Park> parks) {
			this.setParks(parks);
		}

		/**
		 * Clears first, so a null or empty argument leaves the adapter with zero rows.
		 */
		public void setParks(List<Park> parks) {
			this.parks.clear();
			if (CodeUtils.isNotEmpty(parks)) {
				this.parks.addAll(parks);
			}
		}

		@Override
		public int getCount() {
			return parks.size();
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			Park p = parks.get(position);
			View rowView = convertView;
			ParkRowHolder holder = null;
			// A stored "fontSize" of 0, which is also the default, selects parking_row and splits
			// the date across two lines. Any other value selects parking_row_style2 with a
			// single-line date.
			int fontSize = PreferenceManager.getDefaultSharedPreferences(ParkingGPSActivity.this).getInt("fontSize", 0);

			String dateFormat = "yyyy-MM-dd HH:mm:ss";
			if (fontSize == 0) {
				dateFormat = "yyyy-MM-dd\nHH:mm:ss";
			}

			if (rowView == null) {
				if (fontSize == 0) {
					rowView = layoutInflater.inflate(R.layout.parking_row, null);
				} else {
					rowView = layoutInflater.inflate(R.layout.parking_row_style2, null);
				}
				holder = new ParkRowHolder();
				holder.titleView = (TextView) rowView.findViewById(R.id.text);
				holder.categoryView = (TextView) rowView.findViewById(R.id.cat1);
				holder.motoView = (TextView) rowView.findViewById(R.id.moto1);
				holder.dateView = (TextView) rowView.findViewById(R.id.date_text);
				holder.contentLayout = (LinearLayout) rowView.findViewById(R.id.list_content);
				holder.parkLayout = (RelativeLayout) rowView.findViewById(R.id.relative_park);
				holder.idView = (TextView) rowView.findViewById(R.id.parking_id);
				holder.markView = (ImageView) rowView.findViewById(R.id.mark);
				holder.distanceView = (TextView) rowView.findViewById(R.id.distance);
				holder.maintenanceView = (TextView) rowView.findViewById(R.id.maintenace); // 维护图标

				// Forces the content width to the full screen width and adds the all_left_right
				// padding on both sides, once per newly inflated row.
				AbsListView.LayoutParams params = new AbsListView.LayoutParams(displayMetrics.widthPixels, ViewGroup.LayoutParams.WRAP_CONTENT);
				holder.contentLayout.setLayoutParams(params);
				holder.contentLayout.setPadding((int) (getResources().getDimension(R.dimen.all_left_right)), 0,
						(int) (getResources().getDimension(R.dimen.all_left_right)), 0);
				rowView.setTag(holder);
			} else {
				// Recycled rows reuse the holder stored in their tag, which avoids repeated
				// findViewById calls.
				holder = (ParkRowHolder) rowView.getTag();
			}

			TextView titleView = holder.titleView;
			TextView categoryView = holder.categoryView;
			TextView motoView = holder.motoView;
			TextView dateView = holder.dateView;
			LinearLayout contentLayout = holder.contentLayout;

			holder.idView.setText(p.getId() + "");
			titleView.setText(p.getDisplayName());

			if (p.getCatNumber() != null) {
				categoryView.setText(p.getCatNumber() + "");
			} else {
				categoryView.setText("--");
			}

			if (p.getMotoNumber() != null) {
				motoView.setText(p.getMotoNumber() + "");
			} else {
				motoView.setText("--");
			}

			if (p.getLast_update_time() != null) {
				holder.dateView.setText(DateHelper.formatDate(p.getLast_update_time(), dateFormat));
			} else {
				dateView.setText("--");
			}

			holder.markView.setVisibility(View.INVISIBLE);

			// The image and the Integer tag (1 for pinned, 0 otherwise) record the pin state that
			// PinToggleClickListener receives along with the park.
			if (p.mark != null && p.mark == 1) {
				holder.markView.setImageResource(R.drawable.btnpinned_3x);
				holder.markView.setTag(new Integer(1));
			} else {
				holder.markView.setImageResource(R.drawable.btnpin_3x);
				holder.markView.setTag(new Integer(0));
			}

			// A distance of -1 shows "-- km". Below 1 the text is "< 1 km". Otherwise one decimal
			// is kept, so 3.46 shows as "3.5 km".
			if (p.getDistance().doubleValue() != -1) {
				if ((p.getDistance() < 1)) {
					holder.distanceView.setText("< 1 km");
				} else {
					DecimalFormat format = new DecimalFormat("0.0");
					holder.distanceView.setText(format.format(p.getDistance()) + " km");
				}
			} else {
				holder.distanceView.setText("-- km");
			}

			holder.markView.setOnClickListener(new PinToggleClickListener(this, p));

			// under maintenance: show the icon and hide the counts and update time
			if ("1".equals(p.getMaintenance())) {
				// This runs after the counts and date have been filled in, so "--" replaces them
				// for parks whose maintenance value is "1".
				holder.maintenanceView.setVisibility(View.VISIBLE);
				motoView.setText("--");
				categoryView.setText("--");
				dateView.setText("--");
			} else {
				holder.maintenanceView.setVisibility(View.GONE);
			}

			return rowView;
		}

		/**
		 * Caches one row's child views. It is stored as the row's tag so getView can reuse it when
		 * the row is recycled.
		 */
		final class ParkRowHolder {
			TextView titleView = null;
			TextView categoryView = null;
			TextView motoView = null;
			TextView idView = null;
			TextView dateView = null;
			LinearLayout contentLayout = null;
			RelativeLayout parkLayout = null;
			ImageView markView = null;
			TextView distanceView = null;
			TextView maintenanceView = null;
		}

	}

	/**
	 * The "ACTION" extra drives the update. "DISPLAY_PLAY" and "DISPLAY_STOP" set the button image
	 * and tag. The three download states only show a toast and show or dismiss the loading dialog,
	 * returning before the button is touched. Any other action is ignored.
	 */
	public class PlayReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			handlePlayAction(intent);
		}

		private void handlePlayAction(Intent intent) {
			if (null != intent) {
				String action = intent.getStringExtra("ACTION");
				System.out.println(" playReceiver " + action.toString());

				int drawableId = R.drawable.playvoice;
				String tag = "DISPLAY_PLAY";
				if ("DISPLAY_PLAY".equals(action)) {
				} else if ("DISPLAY_STOP".equals(action)) {
					drawableId = R.drawable.stopvoice;
					tag = "DISPLAY_STOP";
				} else if ("WAIT_DOWNLOAD".equals(action)) {
					Toast.makeText(getApplicationContext(), getString(R.string.Download_Title), Toast.LENGTH_SHORT).show();
					loadingDialog.show();
					return;
				} else if ("DOWNLOAD_OK".equals(action)) {
					Toast.makeText(getApplicationContext(), getString(R.string.SuccessfulDownloadSound), Toast.LENGTH_SHORT).show();
					loadingDialog.dismiss();
					return;
				} else if ("DOWNLOAD_ERROR".equals(action)) {
					Toast.makeText(getApplicationContext(), getString(R.string.FailToDownloadSound), Toast.LENGTH_SHORT).show();
					loadingDialog.dismiss();
					return;
				} else {
					return;
				}
				voiceButton.setImageResource(drawableId);
				voiceButton.setTag(tag);
			}

		}
	}

	/**
	 * On the "ACTION" extra: closeLoading and showLoading toggle the loading dialog, refreshData
	 * re-queries the parks by distance into the existing adapter, and pleaseOnline shows a toast
	 * and dismisses the dialog.
	 */
	public class RefteshReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			handleRefreshAction(intent);
		}

		private void handleRefreshAction(Intent intent) {

			if (null != intent) {
				String action = intent.getStringExtra("ACTION");
				System.out.println(" RefteshReceiver " + action.toString());
				if (RefteshService.ServiceAction.closeLoading.equals(action)) {
					loadingDialog.dismiss();
				} else if (RefteshService.ServiceAction.showLoading.equals(action)) {
					loadingDialog.show();
				} else if (RefteshService.ServiceAction.refreshData.equals(action)) {
					Log.d("DSAT_Reftesh", "ParkingActivity Refresh ListView  ");
					if (refreshThread != null) {
						ParkDao dao = new ParkDao(ParkingGPSActivity.this);
						List<Park> parks = dao.getParksByDistance();
						dao.close();
						refreshThread.setParks(parks);
						// notifyDataSetChanged is needed after setParks, or the ListView keeps
						// showing the old rows.
						refreshThread.notifyDataSetChanged();
					}

				} else if (RefteshService.ServiceAction.pleaseOnline.equals(action)) {
					Toast.makeText(getApplicationContext(), getString(R.string.PleaseOnline), Toast.LENGTH_SHORT).show();
					loadingDialog.dismiss();
				}
			}
		}

	}
}
