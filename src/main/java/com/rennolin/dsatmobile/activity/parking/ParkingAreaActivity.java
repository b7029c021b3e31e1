/*
 * Shows parking areas in a RecyclerView with a sliding left menu, a voice playback button and a
 * refresh cycle tied to the activity lifecycle. At creation the adapter is given the same `parks`
 * list that `SectionHeaderDecoration` reads by position. Headers are drawn only where a row's zone
 * or subdistrict differs from the row above it. `onResume` registers the play receiver and calls
 * `startRefresh`, which starts an `IdleTimeoutThread`, registers a refresh receiver and sends the
 * start action to `RefteshService`. `onPause` undoes all of this through `stopRefresh`. A
 * `refreshData` broadcast reloads the rows on a background thread, and `showTimeOut` and
 * `hideTimeOut` stop and restart the cycle around a timeout overlay.
 */
package com.rennolin.dsatmobile.activity.parking;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.dialog.LoadingDialog;
import com.bj.utls.DateHelper;
import com.rennolin.dsatmobile.ActivityUiUtils;
import com.rennolin.dsatmobile.DsatDataLoader;
import com.rennolin.dsatmobile.R;
import com.rennolin.dsatmobile.activity.IdleTimeoutThread;
import com.rennolin.dsatmobile.activity.leftmenu.LeftMenuFragment;
import com.rennolin.dsatmobile.enter.Park;
import com.rennolin.dsatmobile.play.PlayService;
import com.rennolin.dsatmobile.refresh.RefteshService;
import com.rennolin.dsatmobile.theme.AppUtils;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.jeremyfeinstein.slidingmenu.lib.app.SlidingFragmentActivity;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

import roboguice.inject.InjectView;

/**
 * Extends `SlidingFragmentActivity` so that `LeftMenuFragment` can live in the behind view set up
 * in `onCreate`.
 */
public class ParkingAreaActivity extends SlidingFragmentActivity {

	private LeftMenuFragment menuFragment;
	private DisplayMetrics displayMetrics;
	private LoadingDialog loadingDialog;

	/**
	 * Its tag is either "DISPLAY_PLAY" or "DISPLAY_STOP". `onResume` and `PlayReceiver` set it,
	 * and `togglePlayback` reads it to decide whether to start or stop playback.
	 */
	@InjectView(R.id.leftView2)
	ImageView playVoiceButton;
	@Inject
	private LayoutInflater layoutInflater;
	@InjectView(R.id.rv)
	private RecyclerView recyclerView;
	@InjectView(R.id.gustom)
	TextView customTab;
	@InjectView(R.id.gps)
	TextView gpsTab;
	@InjectView(R.id.area)
	TextView areaTab;

	/**
	 * `SectionHeaderDecoration` indexes this field with adapter positions, so header placement is
	 * right only while it holds the same rows, in the same order, as the adapter's list.
	 */
	List<Park> parks;
	ParkingAdapter adapter;
	/**
	 * Chosen once in `onCreate` from the "fontSize" preference. It is reused for every bound row's
	 * update time.
	 */
	private String dateFormat;

	private IdleTimeoutThread refreshThread;
	/**
	 * While true, `startRefresh` does nothing, so the refresh thread and receiver stay off until
	 * `hideTimeOut` clears it.
	 */
	private boolean timeOutShown = false;

	/**
	 * Each receiver field is non-null only while that receiver is registered. The null checks
	 * before unregistering keep a second pause or stop from unregistering it twice.
	 */
	PlayReceiver playReceiver = null;
	RefteshReceiver refreshReceiver = null;

	/**
	 * Each call starts a new thread that runs the loader off the UI thread. It is called once from
	 * `onCreate` and again for each `refreshData` broadcast.
	 */
	private void loadParks() {
		new Thread(new ParkingLoadRunnable(this)).start();
	}

	/**
	 * Tears down in three steps: unregister the refresh receiver, disarm the thread by clearing
	 * its `armed` flag and dropping the reference, then tell `RefteshService` to stop. Thanks to
	 * the null checks, a repeated call only resends the stop action.
	 */
	public void stopRefresh() {
		if (refreshReceiver != null) {
			this.unregisterReceiver(refreshReceiver);
			refreshReceiver = null;
		}
		if (refreshThread != null) {
			refreshThread.armed = false;
			refreshThread = null;
		}
		RefteshService.dispatchRefreshAction(this, RefteshService.ServiceAction.stopAction);
	}

	/**
	 * Any earlier thread is disarmed before the new one starts, so the activity holds a reference
	 * to only one `IdleTimeoutThread` at a time. The receiver is registered before the start
	 * action is sent.
	 */
	public void startRefresh() {
		if (!timeOutShown) {
			if (refreshThread != null) {
				refreshThread.armed = false;
				refreshThread = null;
			}
			refreshThread = new IdleTimeoutThread();
			refreshThread.start();
			refreshThread
					.setListener(new ParkingAreaRunOnUiListener(this));

			refreshReceiver = new RefteshReceiver();
			IntentFilter filter = new IntentFilter();
			filter.addAction(RefteshService.intentAction);
			this.registerReceiver(refreshReceiver, filter);
			RefteshService.dispatchRefreshAction(this,
					RefteshService.ServiceAction.startAction);
		}
	}
	/**
	 * The "DISPLAY_PLAY" tag means nothing is playing. The "isPrompt" preference defaults to true,
	 * so the first attempt shows a confirmation dialog and returns without sending a command.
	 * `ParkingAreaPromptDialogListener` receives `prefs` for handling the choice. With the prompt
	 * off, play is sent at once. Any other tag sends stop.
	 */
	public void togglePlayback() {
		if ("DISPLAY_PLAY".equals(playVoiceButton.getTag())) {
			SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this.getApplicationContext());
			if (prefs.getBoolean("isPrompt", true)) {
				AlertDialog.Builder builder = new AlertDialog.Builder(
						ParkingAreaActivity.this).setTitle(
						this.getString(R.string.app_name)).setMessage(
						this.getString(R.string.AskToStartGPS));
				builder.setPositiveButton(this.getString(R.string.ModalAlert_OK),
						new ParkingAreaPromptDialogListener(this, prefs));
				builder.setNegativeButton(this.getString(R.string.ModalAlert_Cancel),
						new ParkingAreaNoOpDialogListener(this));
				AlertDialog dialog = builder.create();
				dialog.show();
				return;
			} else {
				PlayService.sendCommand(this, PlayService.ACTION_PLAY, 2);
			}
		} else {
			PlayService.sendCommand(this, PlayService.ACTION_STOP, 2);
		}
	}


	/**
	 * Looks up `timeOutContent` without a null check, so it relies on `showTimeOut` having added
	 * the overlay first. The flag is cleared before `startRefresh` because that method returns
	 * early while the flag is set.
	 */
	public void hideTimeOut() {
		View timeout=findViewById(R.id.timeOutContent);
		timeout.setVisibility(View.GONE);
		timeOutShown = false;
		startRefresh();
	}

	/**
	 * Inflates the `time_out` layout into the center container only the first time and reuses it
	 * later. Each call stamps the current time into the overlay and then halts refreshing.
	 */
	public void showTimeOut() {
		ViewGroup vg=(ViewGroup)findViewById(R.id.center);
		ViewGroup divTimeOut = (ViewGroup) vg.findViewById(R.id.timeOutContent);
		if (divTimeOut == null) {
			divTimeOut = (ViewGroup) layoutInflater.inflate(R.layout.time_out,
					null);
			vg.addView(divTimeOut);
		}
		divTimeOut.setVisibility(View.VISIBLE);
		divTimeOut.setOnClickListener(new ParkingAreaActionClickListener(this));
		TextView timeOutDateText = (TextView) divTimeOut
				.findViewById(R.id.timeout_date);
		timeOutDateText.setText(this
				.getString(R.string.LastUpdateTime)
				+ ":"
				+ DateHelper
						.formatDate(new Date(), "yyyy-MM-dd HH:mm:ss"));
		// Set before `stopRefresh` so that a later `onResume` calling `startRefresh` stays
		// inactive until `hideTimeOut` runs.
		timeOutShown = true;
		stopRefresh();
	}


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setBehindContentView(R.layout.menu_frame);
		int theme=AppUtils.getFontStyle(this);
		// The font-style theme is applied before `setContentView`, so the parking layout is
		// inflated with that theme's attributes.
		super.setTheme(theme);
		setContentView(R.layout.parking_area);
		loadingDialog = new LoadingDialog(this);
		this.loadingDialog.setCancelable(false);
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
		// A "fontSize" of 0 (the default) puts the time under the date, as in "2020-01-02" then
		// "10:30:00" on the next line. Any other value keeps both on one line.
		dateFormat = (prefs.getInt("fontSize", 0) == 0) ? "yyyy-MM-dd\nHH:mm:ss" : "yyyy-MM-dd HH:mm:ss";

		// customize the action bar
		ActivityUiUtils.setTitle(this, this
				.getString(R.string.VCRTitle_CarPark));
		// Only a fresh start adds the menu fragment. After recreation the fragment manager has
		// already restored it, so it is looked up instead of being added a second time.
		if (savedInstanceState == null) {
			// left menu
			FragmentTransaction t = this.getSupportFragmentManager()
					.beginTransaction();
			menuFragment = new LeftMenuFragment();
			t.replace(R.id.menu_frame, menuFragment);
			t.commit();
		} else {
			menuFragment = (LeftMenuFragment) this.getSupportFragmentManager()
					.findFragmentById(R.id.menu_frame);
		}
		ActivityUiUtils.setLeftIcon(this, R.drawable.btnmenu_3x,
				new ParkingAreaShowMenuListener(this));
		// play sound
		ActivityUiUtils.setSecondaryLeftIcon(this, R.drawable.playvoice,
				new ParkingAreaRefreshListener(this));
		// right icon
		ActivityUiUtils.setRightIconWithListener(this, R.drawable.btnmapmode_3x,
				new ParkingAreaToMapListener(this));

		// customize the SlidingMenu
		SlidingMenu sm = getSlidingMenu();
		sm.setMode(0);
		sm.setShadowWidthRes(R.dimen.shadow_width);
		sm.setShadowDrawable(R.drawable.shadow_left);
		sm.setBehindOffsetRes(R.dimen.slidingmenu_offset);
		sm.setFadeDegree(0.35f);
		sm.setTouchModeAbove(2);
		sm.setOnClosedListener(new ParkingAreaMenuClosedListener(this));

		displayMetrics = new DisplayMetrics();
		this.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

		// tab
		customTab.setOnClickListener(new ParkingAreaToParkingListener(this));
		gpsTab.setOnClickListener(new ParkingAreaGpsListener(this));
		areaTab.setOnClickListener(new ParkingAreaNoOpClickListener(this));

		recyclerView.setLayoutManager(new LinearLayoutManager(this));
		// The two decorations split the offsets: this one sets left, right and bottom, and the
		// header decoration sets only top. RecyclerView adds the insets of all decorations
		// together.
		recyclerView.addItemDecoration(new SpacingDecoration(getResources().getDimensionPixelSize(R.dimen.default_space_smaller)));
		recyclerView.addItemDecoration(new SectionHeaderDecoration(this));

		// specify an adapter
		parks = new ArrayList<>();
		// The adapter receives the same list object held in `parks`, so the decoration and the
		// adapter see the same rows.
		adapter = new ParkingAdapter(this, parks);
		adapter.setItemClickListener(new ParkingItemSelectListener(this));
		recyclerView.setAdapter(adapter);

		loadParks();

		// add the padding of the list to avoid the navigation bar
		if(DsatDataLoader.hasSoftwareNavigation(this)) {
			int bottomPadding = DsatDataLoader.getNavigationBarHeight(this);
			recyclerView.setPadding(recyclerView.getPaddingLeft(), recyclerView.getPaddingTop(), recyclerView.getPaddingRight(), bottomPadding);
		}

	}

	/**
	 * Gives every row the same horizontal margins and a gap below it, and leaves the top free for
	 * section headers.
	 */
	class SpacingDecoration extends RecyclerView.ItemDecoration {
		private int spacing;
		public SpacingDecoration(int spacing) {
			this.spacing = spacing;
		}
		@Override
		public void getItemOffsets(Rect outRect, View view,
								   RecyclerView parent, RecyclerView.State state) {
			outRect.left = spacing;
			outRect.right = spacing;
			outRect.bottom = spacing;
		}
	}

	/**
	 * Reserves and paints header space above a row when its subdistrict or zone changes. Change is
	 * detected by comparing the `_C` getters of neighbouring rows, while the text drawn comes from
	 * `getZone` and `getSubdistrict`.
	 */
	class SectionHeaderDecoration extends RecyclerView.ItemDecoration {
		private Context context;
		private Paint paint;

		private int textSize;
		private int textColor;
		private int headerBackgroundColor;

		private int zoneHeight;
		private int subdistrictHeight;

		private int zonePadding;
		private int subdistrictPadding;
		private int textPadding;

		private Rect textBounds;

		public SectionHeaderDecoration(Context context) {
			this.context = context;

			textColor = this.context.getResources().getColor(R.color.menu_font);
			TypedValue typedValue = new TypedValue();
			// Resolves the current font-style theme to a resource id and reads `fitFontSizeSmall`
			// from it. If the attribute is missing, -1 is returned.
			context.getTheme().resolveAttribute(AppUtils.getFontStyle(context), typedValue, true);
			TypedArray a = context.obtainStyledAttributes(typedValue.resourceId, new int[]{
					R.attr.fitFontSizeSmall
			} );
			textSize = a.getDimensionPixelSize(0, -1);
			a.recycle();
			textPadding = this.context.getResources().getDimensionPixelSize(R.dimen.default_space_smaller);
			subdistrictPadding = this.context.getResources().getDimensionPixelSize(R.dimen.default_space_small);
			headerBackgroundColor = this.context.getResources().getColor(R.color.pref_category_font_bg);
			zonePadding = this.context.getResources().getDimensionPixelSize(R.dimen.default_space_smallest);

			this.initPaint();
		}

		private void initPaint() {
			paint = new Paint();
			paint.setTextSize(textSize);
			paint.setAntiAlias(true);

			textBounds = new Rect();
			// The height of a single sample glyph stands in for the line height of all header
			// text.
			paint.getTextBounds("澳", 0, 1, textBounds);

			// Example: with a padding of 8 px and a glyph 20 px tall, a subdistrict header takes
			// 2*8+20 = 36 px.
			subdistrictHeight = 2 * subdistrictPadding + textBounds.height();
			zoneHeight = 2 * zonePadding + textBounds.height();
		}

		@Override
		public void getItemOffsets(Rect outRect, View view,
								   RecyclerView parent, RecyclerView.State state) {
			int position = ((RecyclerView.LayoutParams)view.getLayoutParams()).getViewLayoutPosition();

			int verticalOffset = 0;
			// A view with no layout position (-1) gets no top offset.
			if (position > -1) {
				// The first row always reserves space for both headers. Example: if row 5 keeps
				// row 4's subdistrict but has a different zone, only `zoneHeight` is reserved for
				// it.
				if (position == 0) {
					verticalOffset = subdistrictHeight + zoneHeight;
				} else {
					if (!parks.get(position).getSubdistrict_C().equals(parks.get(position - 1).getSubdistrict_C())) {
						verticalOffset += subdistrictHeight;
					}
					if (!parks.get(position).getZone_C().equals(parks.get(position - 1).getZone_C())) {
						verticalOffset += zoneHeight;
					}
				}
			}

			outRect.top = verticalOffset;
		}

		/**
		 * The `bottom` argument is not used. The band spans `zoneHeight` upward from `top`, and
		 * the text baseline sits `zonePadding` above the band's lower edge.
		 */
		private void drawZoneHeader(Canvas canvas, float left, float top, float right, float bottom, int position) {
			paint.setColor(headerBackgroundColor);
			canvas.drawRect(left, top - zoneHeight, right, top, paint);

			paint.setColor(textColor);
			canvas.drawText(zoneAt(position), left + textPadding, top - zonePadding, paint);
		}

		/**
		 * Draws text only, with no background. The baseline sits `subdistrictPadding` above `top`.
		 */
		private void drawSubdistrictHeader(Canvas canvas, float left, float top, int position) {
			paint.setColor(textColor);
			canvas.drawText(subdistrictAt(position), left + textPadding, top - subdistrictPadding, paint);
		}

		private String zoneAt(int position) {
			return parks.get(position).getZone();
		}

		private String subdistrictAt(int position) {
			return parks.get(position).getSubdistrict();
		}

		@Override
		public void onDraw(Canvas canvas, RecyclerView parent,
						   RecyclerView.State state) {
			// Limits header bands to the list's content width, inside its padding.
			int left = parent.getPaddingLeft();
			int right = parent.getWidth() - parent.getPaddingRight();

			int childCount = parent.getChildCount();

			// Only attached children are visited, so headers are drawn just for rows currently on
			// screen.
			for (int i = 0; i < childCount; i++) {
				View child = parent.getChildAt(i);
				int position = ((RecyclerView.LayoutParams) child.getLayoutParams()).getViewLayoutPosition();
				if (position > -1) {
					// For the first row, the zone band sits directly above the subdistrict line,
					// which sits directly above the row, filling the combined offset reserved in
					// `getItemOffsets`.
					int subdistrictTop = child.getTop() - subdistrictHeight;
					int zoneTop = child.getTop();
					if (position == 0) {
						this.drawSubdistrictHeader(canvas, left, zoneTop, position);
						drawZoneHeader(canvas, left, subdistrictTop, right, zoneTop, position);
					} else {
						if (!parks.get(position).getSubdistrict_C().equals(parks.get(position - 1).getSubdistrict_C())) {
							this.drawSubdistrictHeader(canvas, left, zoneTop, position);
						}
						if (!parks.get(position).getZone_C().equals(parks.get(position - 1).getZone_C())) {
							drawZoneHeader(canvas, left, subdistrictTop, right, zoneTop, position);
						}
					}
				}
			}
		}
	}

	/**
	 * Keeps its own reference to the list passed in, and binds each `Park` to a row of name, date,
	 * two counts and a maintenance label.
	 */
	public class ParkingAdapter extends RecyclerView.Adapter<ParkingAdapter.RowViewHolder> {
		private Context context;
		private List<Park> parks;
		ItemClickListener itemClickListener;

		public ParkingAdapter(Context context, List<Park> parks) {
			this.context = context;
			this.parks = parks;
		}

		public void setItemClickListener(ItemClickListener itemClickListener) {
			this.itemClickListener = itemClickListener;
		}

		/**
		 * Records the bound adapter position for `AdapterItemClickListener`. The mark and distance
		 * views are hidden once at creation and never shown again by this adapter.
		 */
		class RowViewHolder extends RecyclerView.ViewHolder {
			int position;
			TextView nameText;
			TextView dateText;
			TextView catText;
			TextView motoText;
			TextView maintenanceText;
			ImageView markView;
			TextView distanceText;

			public RowViewHolder(View view) {
				super(view);
				// define an view holder click listener
				view.setOnClickListener(new AdapterItemClickListener(this, ParkingAdapter.this));

				nameText = (TextView) view.findViewById(R.id.text);
				dateText = (TextView) view.findViewById(R.id.date_text);
				catText = (TextView) view.findViewById(R.id.cat1);
				motoText = (TextView) view.findViewById(R.id.moto1);
				maintenanceText = (TextView) view.findViewById(R.id.maintenace);
				markView = (ImageView) view.findViewById(R.id.mark);
				markView.setVisibility(View.INVISIBLE);
				distanceText = (TextView) view.findViewById(R.id.distance);
				distanceText.setVisibility(View.GONE);
			}

			public void setPosition(int position) {
				this.position = position;
			}
		}

		@Override
		public void onBindViewHolder(@NonNull RowViewHolder holder, int position) {
			// Stored first so that a click on a recycled holder reports the row it now shows.
			holder.setPosition(position);
			holder.nameText.setText(parks.get(position).getDisplayName());
			// Any missing value shows as "--" rather than blank.
			if (parks.get(position).getLast_update_time() != null) {
				holder.dateText.setText(DateHelper.formatDate(parks.get(position).getLast_update_time(), dateFormat));
			} else {
				holder.dateText.setText("--");
			}
			if (parks.get(position).getCatNumber() != null) {
				holder.catText.setText(String.valueOf(parks.get(position)
						.getCatNumber()));
			} else {
				holder.catText.setText("--");
			}
			if (parks.get(position).getMotoNumber() != null) {
				holder.motoText.setText(String.valueOf(parks.get(position)
						.getMotoNumber()));
			} else {
				holder.motoText.setText("--");
			}
			// A maintenance value of "1" overrides the counts and date just set. The else branch
			// hides the label again, which matters because holders are recycled between rows.
			if ("1"
					.equals(parks.get(position).getMaintenance())) {
				holder.motoText.setText("--");
				holder.catText.setText("--");
				holder.dateText.setText("--");
				holder.maintenanceText.setVisibility(View.VISIBLE);
			} else {
				holder.maintenanceText.setVisibility(View.GONE);
			}
		}

		@Override
		public int getItemCount() {
			// A null list reports zero rows instead of throwing.
			return parks == null ? 0 : parks.size();
		}

		@NonNull
		@Override
		public RowViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
			View view;
			SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(ParkingAreaActivity.this);
			if (prefs.getInt("fontSize", 0) == 0) {
				view = layoutInflater.inflate(R.layout.parking_row, null);
			} else {
				view = layoutInflater.inflate(R.layout.parking_row_style2, null);
			}
			return new RowViewHolder(view);
		}
	}


	@Override
	protected void onPause() {
		// Stops all broadcasts and refresh work while the activity is not in the foreground. This
		// mirrors the registration done in `onResume`.
		super.onPause();
		if (playReceiver != null) {
			this.unregisterReceiver(playReceiver);
			playReceiver = null;
		}
		stopRefresh();
	}

	@Override
	protected void onResume() {
		super.onResume();

		// register the play receiver
		playReceiver = new PlayReceiver();
		IntentFilter playIntentFilter = new IntentFilter();
		playIntentFilter.addAction("com.rennolin.dsatmobile.play.IPlayService");
		this.registerReceiver(playReceiver, playIntentFilter);

		// Restores the button from whether the playback loop thread is still alive, since state
		// broadcasts sent while paused were not received.
		if (PlayService.playLoop != null && PlayService.playLoop.isAlive()) {
			playVoiceButton.setImageResource(R.drawable.stopvoice);
			playVoiceButton.setTag("DISPLAY_STOP");
		} else {
			playVoiceButton.setImageResource(R.drawable.playvoice);
			playVoiceButton.setTag("DISPLAY_PLAY");
		}

		// Does nothing if the timeout overlay is showing.
		startRefresh();
	}

	/**
	 * Maps the `ACTION` extra sent by the play service to the button's icon and tag, or to toasts
	 * and the loading dialog during sound downloads.
	 */
	public class PlayReceiver extends BroadcastReceiver {

		private void handleAction(Intent data) {
			if (data != null) {
				String action = data.getStringExtra("ACTION");
				System.out.println(" playReceiver " + action.toString());
				if ("DISPLAY_PLAY".equals(action)) {
					playVoiceButton.setImageResource(R.drawable.playvoice);
					playVoiceButton.setTag("DISPLAY_PLAY");
				} else if ("DISPLAY_STOP".equals(action)) {
					playVoiceButton.setImageResource(R.drawable.stopvoice);
					playVoiceButton.setTag("DISPLAY_STOP");
				} else if ("WAIT_DOWNLOAD".equals(action)) {

					Toast.makeText(ParkingAreaActivity.this.getApplicationContext(),
							ParkingAreaActivity.this.getString(R.string.Download_Title),
							Toast.LENGTH_SHORT).show();
					loadingDialog.show();
				} else if ("DOWNLOAD_OK".equals(action)) {

					Toast.makeText(
							ParkingAreaActivity.this.getApplicationContext(),
							ParkingAreaActivity.this
									.getString(R.string.SuccessfulDownloadSound),
							Toast.LENGTH_SHORT).show();
					loadingDialog.dismiss();
				} else if ("DOWNLOAD_ERROR".equals(action)) {

					Toast.makeText(
							ParkingAreaActivity.this.getApplicationContext(),
							ParkingAreaActivity.this
									.getString(R.string.FailToDownloadSound),
							Toast.LENGTH_SHORT).show();
					loadingDialog.dismiss();
				}
			}
		}

		@Override
		public void onReceive(Context context, Intent intent) {
			handleAction(intent);

		}

	}

	/**
	 * Shows or hides the loading dialog on service request, reloads rows on `refreshData`, and
	 * warns when the device needs to be online.
	 */
	public class RefteshReceiver extends BroadcastReceiver {
		
		private void handleAction(Intent data) {
			if (data != null) {
				String action = data.getStringExtra("ACTION");
				System.out.println(" RefteshReceiver " + action.toString());
				if (RefteshService.ServiceAction.closeLoading.equals(action)) {
					loadingDialog.dismiss();
				} else if (RefteshService.ServiceAction.showLoading.equals(action)) {
					loadingDialog.show();
				} else if (RefteshService.ServiceAction.refreshData.equals(action)) {
					Log.d("DSAT_Reftesh", "ParkingActivity Refresh ListView  ");
					// Reloads only once `onCreate` has built the adapter.
					if (adapter != null) {
						loadParks();
					}
				} else if (RefteshService.ServiceAction.pleaseOnline.equals(action)) {
					Toast.makeText(ParkingAreaActivity.this.getApplicationContext(),
							ParkingAreaActivity.this.getString(R.string.PleaseOnline),
							Toast.LENGTH_SHORT).show();
					loadingDialog.dismiss();
				}
			}
		}
		@Override
		public void onReceive(Context context, Intent intent) {
			handleAction(intent);
		}

	}

	/**
	 * Receives the adapter position of the tapped row.
	 */
	interface ItemClickListener {
		void onItemClick(int position);
	}
}
