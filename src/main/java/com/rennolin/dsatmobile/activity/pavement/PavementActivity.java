/*
 * Shows road cameras as a list grouped by area, where one selected row's stream or image is
 * refreshed. onCreate sets up the sliding menu and calls loadData. LoadDataRunnable downloads the
 * data, and PopulateRunnable builds the rows and clears dataReady so that RefreshThread starts
 * acting on selectedRow every 3 seconds. onResume and onPause start and stop an IdleTimeoutThread
 * and the refresh thread together. When the idle timer fires, showTimeOut covers the content with
 * a retry panel, and timedOut blocks updates until retryAfterTimeOut runs. Clicks on rows, pins,
 * images and videos go to small listener classes that hold this activity.
 */
package com.rennolin.dsatmobile.activity.pavement;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.dialog.LoadingDialog;
import com.bj.utls.DateHelper;
import com.britetix.util.LogUtils;
import com.britetix.util.ThreadUtils;
import com.rennolin.dsatmobile.ActivityUiUtils;
import com.rennolin.dsatmobile.DsatDataLoader;
import com.rennolin.dsatmobile.R;
import com.rennolin.dsatmobile.activity.IdleTimeoutThread;
import com.rennolin.dsatmobile.activity.leftmenu.LeftMenuFragment;
import com.rennolin.dsatmobile.theme.AppUtils;
import com.rennolin.dsatmobile.utils.ScreenUtils;
import com.rennolin.dsatmobile.widget.StandardPlayer;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.jeremyfeinstein.slidingmenu.lib.app.SlidingFragmentActivity;

import java.util.Date;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import roboguice.inject.InjectView;

public class PavementActivity extends SlidingFragmentActivity {
	/**
	 * Camera groups from groupCamerasByArea; each map holds its cameras under "dataList".
	 */
	List<Map> pavementList = null;
	/**
	 * The single highlighted row, whose tag is its camera map. populateList and RowClickListener
	 * write it; RefreshThread, stopPlayback and onDestroy read it.
	 */
	LinearLayout selectedRow = null;
	@InjectView(R.id.pavement_content) LinearLayout contentLayout;

	/**
	 * Holds the pinned camera IDs under "pavement_ids", which PinClickListener rewrites.
	 */
	@Inject SharedPreferences preferences;
	@Inject private LayoutInflater inflater;
	private LeftMenuFragment menuFragment;
	/**
	 * Not cancelable, so it stays up until PopulateRunnable or LoadDataRunnable dismisses it.
	 */
	LoadingDialog loadingDialog;

	/**
	 * For each area, adds a header view and then one row per camera. Each row gets a pin toggle, a
	 * tap target that selects the row, and either a stream player or an image view sized to the
	 * screen width. Each call appends to contentLayout without clearing it.
	 */
	final void populateList() {
		pavementList = DsatDataLoader.groupCamerasByArea();
		// The pinned IDs decide each row's starting pin icon.
		List<String> selectedIds = ActivityUiUtils.getStringList(preferences, "pavement_ids");

		for (int i = 0; i < pavementList.size(); i++) {
			Map cam = pavementList.get(i);
			List camList = (List)cam.get("dataList");
			View area = inflater.inflate(R.layout.pavement_category, null);
			contentLayout.addView(area);
			((TextView)area.findViewById(R.id.title)).setText(DsatDataLoader.getCamArea(cam));

			for (int j = 0; j < camList.size(); j++) {
				@SuppressWarnings("rawtypes")
				final Map camera = (Map)camList.get(j);
				boolean last = camList.size() == 1 ? true : (j == (camList.size() - 1));
				boolean first = camList.size() == 1 ? true : (j ==  0);
				View row;

				row = inflater.inflate(R.layout.pavement_single, null);
				((TextView)row.findViewById(R.id.title)).setText(DsatDataLoader.getCamName(camera));
				row.setTag(camera);

				// Only the first camera row built gets selected, so the top camera is highlighted
				// and shown after loading.
				if (selectedRow == null) {
					selectedRow = (LinearLayout) row;
					selectRow(selectedRow);
				}

				ImageView image = (ImageView) row.findViewById(R.id.pavement_image);
				String id = (String) camera.get("ID");
				image.setImageResource(selectedIds.contains(id) ? R.drawable.btnpinned_3x : R.drawable.btnpin_3x);
				// The tag is the camera ID string that PinClickListener toggles in preferences.
				image.setTag(id);
				image.setOnClickListener(new PinClickListener(this));
				
				// String.valueOf turns a missing cam_url into "null", so the checks below still
				// receive a string.
				String cameraUrl = String.valueOf(camera.get("cam_url"));
				LogUtils.test("camUrl = " + cameraUrl);

				RelativeLayout content = (RelativeLayout) row.findViewById(R.id.pavement_row_content);
				// The tag is the row itself, which RowClickListener makes the new selection.
				content.setTag(row);
				content.setOnClickListener(new RowClickListener(this));
				
				// The width fills the screen and the height is AppUtils.scale of that width. The
				// same params size either the player or the image.
				int camWidth = ScreenUtils.getScreenWidth(this);
				int camHeight = AppUtils.scale(camWidth);
				LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(camWidth,camHeight);

				ImageView iv_type = (ImageView)row.findViewById(R.id.iv_type);
				// A stream gets the video badge and a player tagged with the camera map for
				// VideoClickListener. Any other URL gets an image view tagged the same way for
				// ImageClickListener.
				if(AppUtils.isM3u8Url(cameraUrl)){
					iv_type.setImageResource(R.drawable.ic_pavement_video);
					StandardPlayer player = (StandardPlayer) row.findViewById(R.id.standardPlayer);
					player.setTag(camera);
					player.setLayoutParams(layoutParams);
					player.b(cameraUrl, false, null, null, "");
					player.setOnClickUiListener(new VideoClickListener(this));
				}else {
					// A URL containing cam_out_of_service.jpg gets the out-of-service badge
					// instead of the image badge.
					int imageResouce = cameraUrl.contains("cam_out_of_service.jpg")? R.drawable.ic_pavement_out_to_service : R.drawable.ic_pavement_image;
					iv_type.setImageResource(imageResouce);

					ImageView imageView = (ImageView) row.findViewById(R.id.image);
					imageView.setLayoutParams(layoutParams);
					imageView.setTag(camera);
					imageView.setOnClickListener(new ImageClickListener(this));
				}

				contentLayout.addView(row);
			}
		}
	}

	/**
	 * The idle timer. It is stopped by clearing armed and dropping the reference, not by
	 * interrupting it.
	 */
	private IdleTimeoutThread loader;
	/**
	 * Set by showTimeOut. While it is true, startUpdates returns at once, so resuming does not
	 * restart updates until retryAfterTimeOut clears it.
	 */
	private boolean timedOut = false;
	/**
	 * PopulateRunnable dismisses this dialog after the download succeeds, LoadDataRunnable after it
	 * fails.
	 */
	private void loadData() {
		loadingDialog.show();
		ThreadUtils.execute(new LoadDataRunnable(this));//download cam xml
	}

	/**
	 * Starts true, and PopulateRunnable sets it false. RefreshThread only works while it is false,
	 * so no refresh runs before the rows exist.
	 */
	public boolean dataReady = true;

	// refreshes the selected camera every 3 seconds
	public class RefreshThread extends Thread {
		final PavementActivity activity = PavementActivity.this;
		/**
		 * Cleared by stopRefreshThread or after an offline error. It is volatile so the loop sees
		 * the change, though the loop may finish its current 3-second sleep first.
		 */
		public volatile boolean running = true;

		@Override
		public void run() {

			while (running) {
				if (!dataReady) {
					// selectedRow is read once into a local, so the URL check and the posted work
					// use the same row even if a click changes the selection in between.
					final LinearLayout row = selectedRow;
					String camUrl = row == null ? null : (String)((Map) row.getTag()).get("cam_url");
					// For a stream row a PlayerCheckRunnable is posted; for an image row an
					// ImageDisplayRunnable with the current URL runs on the UI thread.
					if (row != null && AppUtils.isM3u8Url(camUrl)) {
						ThreadUtils.post(new PlayerCheckRunnable(this, row));
					} else if (row != null) {
						try {
								runOnUiThread(new ImageDisplayRunnable(this, row, camUrl));
						} catch (Exception e) {
							// If the network is gone, the loop ends and an offline toast is
							// posted. With the network up, the loop keeps going.
							if (!ActivityUiUtils.isNetworkAvailable(PavementActivity.this)) {
								running = false;
								runOnUiThread(new OfflineToastRunnable(this));
							}
							e.printStackTrace();
						}
					}
				}
				try {
					// Pause between ticks. An interrupt is only logged, and the loop continues
					// while running is set.
					Thread.sleep(3000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * The current refresh thread, or null when stopped.
	 */
	RefreshThread refreshThread = null;

	public void startRefreshThread() {
		// Stopping the old thread first means only the newest thread keeps running set.
		stopRefreshThread();
		refreshThread = new RefreshThread();
		refreshThread.start();
	}

	public void stopRefreshThread() {
		// Only the flag is cleared, so the old thread exits after its sleep. Nulling the field
		// makes a second call do nothing.
		if (refreshThread != null) {
			refreshThread.running = false;
			refreshThread = null;
		}
	}

	/**
	 * Stops the refresh thread and the idle timer. If the selected row is a stream, it also makes
	 * the same two player calls as deselectRow and onDestroy.
	 */
	public void stopPlayback(){
		stopRefreshThread();;
		if (loader != null) {
			loader.armed = false;
			loader = null;
		}
		LinearLayout row = selectedRow;
		if(row!= null){
			String cameraUrl = (String)((Map) row.getTag()).get("cam_url");
			StandardPlayer player = (StandardPlayer) selectedRow.findViewById(R.id.standardPlayer);
			if (AppUtils.isM3u8Url(cameraUrl)) {
				player.c();
				player.B();
			}
		}
	}

	/**
	 * Replaces any earlier idle timer with a new one wired to TimeoutListener and starts a fresh
	 * refresh thread. Called from onResume and from retryAfterTimeOut.
	 */
	public void startUpdates(){
		// For example, returning to the screen while the time-out panel is shown leaves everything
		// stopped.
		if(timedOut) return;
		if(loader!=null){
			loader.armed = false;
			loader = null;
		}
		loader = new IdleTimeoutThread();
		loader.start();		//开启计时线程
		loader.setListener(new TimeoutListener(this));
		startRefreshThread();
	}

	/**
	 * timedOut must be cleared before startUpdates, which would otherwise return at once.
	 */
	public void retryAfterTimeOut(){
		View toView = findViewById(R.id.timeOutContent);
		toView.setVisibility(View.GONE);
		timedOut = false;
		startUpdates();
	}

	/**
	 * Reached on the UI thread through ShowTimeoutRunnable. The panel is inflated into R.id.center
	 * only the first time and reused after that. It stamps the current time as the last update and
	 * retries on tap through RetryClickListener.
	 */
	public void showTimeOut(){
		ViewGroup centerView = (ViewGroup) findViewById(R.id.center);
		ViewGroup toView = (ViewGroup) centerView.findViewById(R.id.timeOutContent);
		if(toView == null){
			toView = (ViewGroup) inflater.inflate(R.layout.time_out, null);
			centerView.addView(toView);
		}
		toView.setVisibility(View.VISIBLE);
		toView.setOnClickListener(new RetryClickListener(this));

		TextView updateTime = (TextView) toView.findViewById(R.id.timeout_date);
		updateTime.setText(getString(R.string.LastUpdateTime) + ":" + DateHelper.formatDate(new Date(), "yyyy-MM-dd HH:mm:ss"));

		// Set before stopPlayback so that a later onResume cannot restart updates until the user
		// retries.
		timedOut = true;
		stopPlayback();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setTheme(AppUtils.getFontStyle(this));
		setBehindContentView(R.layout.menu_frame);
		setContentView(R.layout.pavement);

		loadingDialog = new LoadingDialog(this);
		loadingDialog.setCancelable(false);

		ActivityUiUtils.setTitle(this, getString(R.string.Tab_3));

		// On a fresh start the menu fragment is added. On recreation the fragment manager has
		// already restored it, so it is only looked up and not added twice.
		if (savedInstanceState == null) {
			FragmentTransaction t = this.getSupportFragmentManager().beginTransaction();
			menuFragment = new LeftMenuFragment();
			t.replace(R.id.menu_frame, menuFragment);
			t.commit();
		} else {
			menuFragment = (LeftMenuFragment) this.getSupportFragmentManager().findFragmentById(R.id.menu_frame);
		}

		getSlidingMenu().setMode(SlidingMenu.LEFT);
		getSlidingMenu().setShadowWidthRes(R.dimen.shadow_width);//滑动的阴影
		getSlidingMenu().setShadowDrawable(R.drawable.shadow_left);
		getSlidingMenu().setBehindOffsetRes(R.dimen.slidingmenu_offset);//距离右边的距离
		getSlidingMenu().setFadeDegree(0.35f);
		// Swiping on the content does not open the menu.
		getSlidingMenu().setTouchModeAbove(SlidingMenu.TOUCHMODE_NONE);
		getSlidingMenu().setOnClosedListener(new MenuClosedListener(this));
		ActivityUiUtils.setLeftIcon(this, R.drawable.btnmenu_3x, new ShowMenuClickListener(this));
		ActivityUiUtils.setRightIconWithListener(this, R.drawable.btnmapmode_3x, new StartMapClickListener(this));
		// The download starts once per creation. onResume then starts the timers, and
		// RefreshThread stays idle until dataReady goes false.
		loadData();//开启请求任务
	}

	@SuppressWarnings("deprecation")
	@Override
	public void onDestroy() {
		super.onDestroy();
		// For a selected stream row, does the same player teardown as stopPlayback before
		// requesting garbage collection.
		LinearLayout row = selectedRow;
		if(row!= null){
			String cameraUrl = (String)((Map) row.getTag()).get("cam_url");
			StandardPlayer player = (StandardPlayer) selectedRow.findViewById(R.id.standardPlayer);
			if (AppUtils.isM3u8Url(cameraUrl)) {
				player.c();
				player.B();
			}
			System.gc();
			Runtime.getRuntime().gc();
		}
	}

	/**
	 * Hides the row's player or image, making the two player calls for a stream, and sets the
	 * unselected background. A null row is ignored.
	 */
	public void deselectRow(LinearLayout row) {
		if (row != null) {
			String cameraUrl = (String)((Map) row.getTag()).get("cam_url");
			if (AppUtils.isM3u8Url(cameraUrl)) {
				StandardPlayer player = (StandardPlayer) row.findViewById(R.id.standardPlayer);
				player.setVisibility(View.GONE);
				player.c();
				player.B();
			} else {
				row.findViewById(R.id.image).setVisibility(View.GONE);
			}
			RelativeLayout content = (RelativeLayout) row.findViewById(R.id.pavement_row_content);
			content.setBackgroundResource(R.color.pavement_bg_no_select);
		}
	}

	@SuppressWarnings("deprecation")
	public void selectRow(LinearLayout row) {
		if (row != null) {
			String camUrl = (String)((Map) row.getTag()).get("cam_url");
			Log.v("netLog","open cam url = "+camUrl);

			if (AppUtils.isM3u8Url(camUrl)) {
				StandardPlayer player = (StandardPlayer) row.findViewById(R.id.standardPlayer);
				player.setVisibility(View.VISIBLE);
				if (!player.s()) {
					player.G();
				}
			} else {
				ImageView image = (ImageView) row.findViewById(R.id.image);
				image.setVisibility(View.VISIBLE);
			}
			RelativeLayout content = (RelativeLayout) row.findViewById(R.id.pavement_row_content);
			content.setBackgroundResource(R.color.pavement_bg_select);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Stops the threads and playback while the screen is not in the foreground.
		stopPlayback();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Each resume restarts the idle timer and the refresh thread unless the time-out panel is
		// up.
		startUpdates();
	}

}
