/*
 * Shows one camera at full width, chosen by the "pavementId" extra. A stream goes to the player,
 * and any other URL is loaded into an image view by ImageLoader. Once onCreate sets loaded,
 * InfoRefreshThread posts InfoImageRunnable every 3 seconds. onResume and onPause start and stop
 * that thread together with an IdleTimeoutThread. showTimeOut covers the view with a panel, stops
 * playback and sets timedOut, which keeps startUpdates from running until hideTimeOut clears it.
 */
package com.rennolin.dsatmobile.activity.pavement;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bj.utls.DateHelper;
import com.britetix.util.ThreadUtils;
import com.rennolin.dsatmobile.ActivityUiUtils;
import com.rennolin.dsatmobile.DsatDataLoader;
import com.rennolin.dsatmobile.R;
import com.rennolin.dsatmobile.activity.IdleTimeoutThread;
import com.rennolin.dsatmobile.base.BaseRoboFragmentActivity;
import com.rennolin.dsatmobile.theme.AppUtils;
import com.rennolin.dsatmobile.utils.ScreenUtils;
import com.rennolin.dsatmobile.widget.StandardPlayer;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.Date;
import java.util.Map;

import javax.inject.Inject;

import roboguice.inject.InjectView;

public class PavementInfoActivity extends BaseRoboFragmentActivity {
	@InjectView(R.id.title) TextView titleView = null;

	Map pavement = null;
	StandardPlayer player;
	ImageView imageView;
	@Inject private LayoutInflater inflater;
	private DisplayMetrics metrics;
	String cameraUrl;
	private IdleTimeoutThread loader;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setTheme(AppUtils.getFontStyle(this));
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.pavement_info);

		ActivityUiUtils.setTitle(this, getString(R.string.VCRTitle_RoadCamera));
		ActivityUiUtils.showBackButton(this);

		Intent intent = getIntent();
		// A missing extra gives 0, which is passed to findCameraById unchanged.
		long id = intent.getLongExtra("pavementId", 0);
		pavement = DsatDataLoader.findCameraById(id);

		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
		titleView.setText(DsatDataLoader.getCamName(pavement));

		this.metrics = new DisplayMetrics();
		WindowManager wm = this.getWindowManager();
		wm.getDefaultDisplay().getMetrics(this.metrics);

		// String.valueOf gives "null" for a missing URL, so isM3u8Url always receives a string.
		cameraUrl = String.valueOf(pavement.get("cam_url"));

		// The width is the screen width less a margin on each side, and the height is
		// AppUtils.scale of that width. For example, a 1080-pixel screen with a 15-pixel margin
		// gives a width of 1050.
		int screenWidth =  ScreenUtils.getScreenWidth(this) - 2 * getResources().getDimensionPixelSize(R.dimen.all_left_right_5);
		int screenHeight = AppUtils.scale(screenWidth);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(screenWidth, screenHeight);

		// Only this branch assigns player, so onDestroy and stopPlayback repeat this isM3u8Url
		// check before touching it.
		if(AppUtils.isM3u8Url(cameraUrl)){
			player = (StandardPlayer) findViewById(R.id.standardPlayer);
			player.setLayoutParams(params);
			player.b(cameraUrl, false, null, null, "");
			player.setVisibility(View.VISIBLE);
		}else {
			imageView = (ImageView) findViewById(R.id.image);
			imageView.setLayoutParams(params);
			imageView.setVisibility(View.VISIBLE);

			ImageLoader.getInstance().displayImage(cameraUrl, imageView);
		}

		// Set last so the refresh thread starts posting only after the view is set up.
		loaded = true;
	}

	@SuppressWarnings("deprecation")
	@Override
	public void onDestroy(){
		super.onDestroy();

		if(AppUtils.isM3u8Url(cameraUrl)){
			player.c();
			player.B();
		}

		System.gc();
		Runtime.getRuntime().gc();
	}

	private boolean loaded = false;
	/**
	 * Set by showTimeOut and cleared by hideTimeOut. While it is set, startUpdates returns at
	 * once.
	 */
	private boolean timedOut = false;

	/**
	 * The current refresh thread, or null when stopped.
	 */
	InfoRefreshThread refreshThread = null;
	// refreshes the camera every 3 seconds once loaded
	class InfoRefreshThread extends Thread {
		final PavementInfoActivity activity = PavementInfoActivity.this;
		/**
		 * Volatile so the loop sees stopPlayback or startUpdates clearing it; the constructor sets
		 * it to true.
		 */
		public volatile boolean running = false;
		public InfoRefreshThread(){
			super();
			running = true;
		}

		@Override
		public void run() {
			while(running){
				if(loaded){
					ThreadUtils.post(new InfoImageRunnable(this));
				}
				try {
					Thread.sleep(3000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}

	}

	public void stopPlayback(){
		// Clears running and drops the reference. The thread ends after its current 3-second
		// sleep.
		InfoRefreshThread temp = this.refreshThread;
		if(temp != null){
			temp.running = false;
			this.refreshThread = null;
		}
		if (loader != null) {
			loader.armed = false;
			loader = null;
		}
		if(AppUtils.isM3u8Url(cameraUrl)){
			player.c();
			player.B();
		}
	}

	/**
	 * Replaces any idle timer and refresh thread with new ones, so only the newest thread keeps
	 * running set. Does nothing while timed out.
	 */
	public void startUpdates(){
		if(timedOut) return;
		if(loader!=null){
			loader.armed = false;
			loader = null;
		}
		loader = new IdleTimeoutThread();
		loader.start();		//开启计时线程
		loader.setListener(new RefreshCallbackImpl(this));
		if(this.refreshThread!=null){
			this.refreshThread.running = false;
			this.refreshThread = null;
		}
		refreshThread = new InfoRefreshThread();
		refreshThread.start();
	}

	/**
	 * timedOut must be cleared before startUpdates, which would otherwise return at once.
	 */
	public void hideTimeOut(){
		View toView = findViewById(R.id.timeOutContent);
		toView.setVisibility(View.GONE);
		timedOut = false;
		startUpdates();
	}

	/**
	 * Inflates the panel into R.id.center on the first time-out and reuses it later. It stamps the
	 * current time and wires InfoClickListener, then sets timedOut before stopping playback.
	 */
	public void showTimeOut(){
		ViewGroup centerView = (ViewGroup) findViewById(R.id.center);
		ViewGroup toView = (ViewGroup) centerView.findViewById(R.id.timeOutContent);
		if(toView == null){
			toView = (ViewGroup) inflater.inflate(R.layout.time_out, null);
			centerView.addView(toView);
		}
		toView.setVisibility(View.VISIBLE);
		toView.setOnClickListener(new InfoClickListener(this));
		TextView updateTime = (TextView) toView.findViewById(R.id.timeout_date);
		updateTime.setText(getString(R.string.LastUpdateTime) + ":" + DateHelper.formatDate(new Date(), "yyyy-MM-dd HH:mm:ss"));
		timedOut = true;
		stopPlayback();
	}

	@Override
	protected void onPause() {
		super.onPause();
		stopPlayback();
	}

	@Override
	protected void onResume() {
		super.onResume();
		startUpdates();
	}

}
