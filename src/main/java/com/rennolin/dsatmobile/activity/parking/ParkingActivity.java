/*
 * Shows car parks in a drag-to-reorder list, with a slide-out left menu, voice playback controls
 * and a timeout overlay. onCreate loads parks from ParkDao into ParkAdapter, and onResume/onPause
 * pair up registering the two broadcast receivers with startRefresh/stopRefresh. RefteshReceiver
 * reacts to the refresh service by toggling the loading dialog and reloading rows, while
 * PlayReceiver keeps the play icon and its tag in step with PlayService. The dragging flag is
 * shared: DragFloatViewManager sets it when a drag begins, drop clears it, and both receivers
 * ignore broadcasts while it is set. Reordering writes to the database through swapUserOrder and
 * then re-reads the ordered list.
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
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.jeremyfeinstein.slidingmenu.lib.app.SlidingFragmentActivity;
import com.mobeta.android.dslv.DragSortListView;
import com.mobeta.android.dslv.SimpleFloatViewManager;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

import roboguice.inject.InjectView;

public class ParkingActivity extends SlidingFragmentActivity{

	@InjectView(R.id.list)
	private DragSortListView dragListView;
	
	
	private LoadingDialog loadingDialog;

	@Inject
	private LayoutInflater inflater;
	private DisplayMetrics displayMetrics;

	@InjectView(R.id.gustom)
	TextView customText;
	
	@InjectView(R.id.gps)
	TextView gpsText;
	
	@InjectView(R.id.area)
	TextView areaText;

	
	private IdleTimeoutThread refreshThread;
	/**
	 * Set while the timeout overlay is shown; startRefresh does nothing while it is true, so only
	 * hideTimeOut can resume refreshing.
	 */
	private boolean timedOut = false;
	
	private LeftMenuFragment menuFragment;
	
	/**
	 * Undoes startRefresh: unregisters the refresh receiver, disarms and drops the thread, and
	 * tells the service to stop. The null checks make repeated calls harmless, which matters
	 * because both onPause and showTimeOut call it.
	 */
	public void stopRefresh() {
		if (refreshReceiver != null) {
			unregisterReceiver(refreshReceiver);
			refreshReceiver = null;
		}

		if (refreshThread != null) {
			refreshThread.armed = false;
			refreshThread = null;
		}
		
		RefteshService.dispatchRefreshAction(this,RefteshService.ServiceAction.stopAction);
	}

	public void startRefresh() {
		if (!timedOut) {

			// Disarm any earlier thread before replacing it, so two threads never stay armed
			// together.
			if (refreshThread != null) {
				refreshThread.armed = false;
				refreshThread = null;
			}

			refreshThread = new IdleTimeoutThread();
			refreshThread.start();
			// The listener is attached after start(), so the thread is already running when it
			// gets its listener.
			refreshThread.setListener(new ParkingActivityRunOnUiListener(this));
			refreshReceiver = new RefteshReceiver();
	        IntentFilter i = new IntentFilter();  
	        i.addAction(RefteshService.intentAction);  
	        this.registerReceiver(refreshReceiver, i);
	        // The receiver is registered before the service is started, so broadcasts sent right
	        // after the start action are not lost.
	        RefteshService.dispatchRefreshAction(this,RefteshService.ServiceAction.startAction);
		}
	}

	
	@InjectView(R.id.leftView2)
	ImageView playIcon;
	

	
	/**
	 * The icon tag, written by onResume and PlayReceiver, holds the current state: "DISPLAY_PLAY"
	 * means playback is stopped, so a tap asks to play; any other tag asks to stop.
	 */
	public void togglePlayback() {
		String action = PlayService.ACTION_PLAY;
		if ("DISPLAY_PLAY".equals(playIcon.getTag())) {
			final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
			// The prompt preference defaults to true, so a first play always shows the
			// confirmation dialog.
			Boolean isPrommpt = prefs.getBoolean("isPrompt", true);
			if (isPrommpt) {
				new AlertDialog.Builder(this)
				.setTitle(getString(R.string.app_name))
				.setMessage(getString(R.string.AskToStartGPS))
				.setPositiveButton(
						getString(R.string.ModalAlert_OK), new PromptDisableListener(this, prefs))
				.setNegativeButton(
						getString(R.string.ModalAlert_Cancel), new ParkingActivityNoOpDialogListener(this)).create().show();
				// While the prompt is on, no command is sent from here; what happens next is left
				// to the dialog's button listeners.
				return;
			}
		} else {
			action = PlayService.ACTION_STOP;
		}
		
		PlayService.sendCommand(ParkingActivity.this,action, 0);
	}
	
	/**
	 * Hides the overlay and clears timedOut before calling startRefresh, because startRefresh is
	 * guarded by that flag.
	 */
	public void hideTimeOut() {
		findViewById(R.id.timeOutContent).setVisibility(View.GONE);
		timedOut = false;
		startRefresh();
	}
	
	public void showTimeOut() {
		ViewGroup parent = (ViewGroup) findViewById(R.id.center);

		// The overlay is inflated and added only once; later calls find it under the center view
		// and reuse it.
		ViewGroup timeOutContent = (ViewGroup) parent.findViewById(R.id.timeOutContent);
		if (timeOutContent == null) {
			timeOutContent = (ViewGroup) inflater.inflate(R.layout.time_out, null);
			parent.addView(timeOutContent);
		}
		
		timeOutContent.setVisibility(View.VISIBLE);
		timeOutContent.setOnClickListener(new ParkingActivityActionClickListener(this));
		
		TextView date = (TextView) timeOutContent.findViewById(R.id.timeout_date);
		date.setText(getString(R.string.LastUpdateTime) + ":" + DateHelper.formatDate(new Date(), "yyyy-MM-dd HH:mm:ss"));
		
		// The flag is set before stopRefresh, so nothing in between can restart refreshing.
		timedOut = true;
		stopRefresh();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	
		// The sliding-menu activity needs both its behind view and its content view set before the
		// menu is set up below.
		setBehindContentView(R.layout.menu_frame);
		setTheme(AppUtils.getFontStyle(this));
		setContentView(R.layout.parking);
		
		loadingDialog =new LoadingDialog(this);
		loadingDialog.setCancelable(false);
		
		ActivityUiUtils.setTitle(this, getString(R.string.VCRTitle_CarPark));
		
		// The menu fragment is created only on a fresh start; after a restore the fragment manager
		// has already re-attached it, so it is looked up by its container id instead of being
		// added a second time.
		if (savedInstanceState == null) {
			FragmentTransaction t = this.getSupportFragmentManager().beginTransaction();
			menuFragment = new LeftMenuFragment();
			t.replace(R.id.menu_frame, menuFragment);
			t.commit();
		} else {
			menuFragment = (LeftMenuFragment)this.getSupportFragmentManager().findFragmentById(R.id.menu_frame);
		}
		
		getSlidingMenu().setMode(SlidingMenu.LEFT);
		getSlidingMenu().setShadowWidthRes(R.dimen.shadow_width);
        getSlidingMenu().setShadowDrawable(R.drawable.shadow_left);
        getSlidingMenu().setBehindOffsetRes(R.dimen.slidingmenu_offset);
        getSlidingMenu().setFadeDegree(0.35f);
        // With TOUCHMODE_NONE the menu cannot be swiped open; it opens only through the left
        // icon's listener.
        getSlidingMenu().setTouchModeAbove(SlidingMenu.TOUCHMODE_NONE);
        getSlidingMenu().setOnClosedListener(new ParkingActivityMenuClosedListener(this));
		
		ActivityUiUtils.setLeftIcon(this, R.drawable.btnmenu_3x, new ParkingActivityShowMenuListener(this));
		ActivityUiUtils.setSecondaryLeftIcon(this, R.drawable.playvoice, new ParkingActivityRefreshListener(this));
		ActivityUiUtils.setRightIconWithListener(this, R.drawable.btnmapmode_3x, new ParkingActivityToMapListener(this));
		
		displayMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		dragListView.setOnItemClickListener(new ParkingItemClickListener2(this));
		
		customText.setOnClickListener(new ParkingActivityNoOpClickListener(this));
		gpsText.setOnClickListener(new ParkingActivityGpsListener(this));
		areaText.setOnClickListener(new ParkingActivityAreaListener(this));
		
		final ParkDao parkDao = new ParkDao(this);
		List<Park> parks = parkDao.getParksByOrder();
		// The DAO is closed right after the read, and every other use of ParkDao here follows the
		// same open-read-close pattern.
		parkDao.close();
		
		parkAdapter = new ParkAdapter(parks);
		
		//设置拖动listview
		 DragFloatViewManager dragFloatViewManager =
				    new DragFloatViewManager(dragListView);
				
		
		dragListView.setFloatViewManager(dragFloatViewManager);
		
		
		dragListView.setAdapter(parkAdapter);
		
		// On devices with a software navigation bar, bottom padding of the bar's height keeps the
		// last row from sitting under it.
		if (DsatDataLoader.hasSoftwareNavigation(this)) {
			dragListView.setPadding(dragListView.getPaddingLeft(), dragListView.getPaddingTop(), dragListView.getPaddingRight(), DsatDataLoader.getNavigationBarHeight(this));
		}
	}

	/**
	 * True from the start of a drag until drop finishes; the receivers check it so that refresh
	 * broadcasts do not replace the list or touch the dialog mid-drag.
	 */
	private boolean dragging=false;
	public class DragFloatViewManager extends SimpleFloatViewManager
	{
	  public DragFloatViewManager(ListView lv)
	  {
	    super(lv);
	  }

	  @Override
	  public View onCreateFloatView(int position)
	  {
		  // The list calls this when the floating copy of a row is built, which is the moment a
		  // drag starts.
		  dragging=true;
		  return super.onCreateFloatView(position);
	  }
	};
	

	private ParkAdapter parkAdapter;
	/**
	 * Holds its own copy of the park list and also takes drag-and-drop callbacks from
	 * DragSortListView; the copy is only changed through setParks.
	 */
	class ParkAdapter extends BaseAdapter  implements DragSortListView.DragSortListener{
		final ParkingActivity activity = ParkingActivity.this;
		List<Park> parks = new ArrayList<Park>();

		public ParkAdapter(List<Park>parks){
			this.setParks(parks);
		}

	    @Override
		public void drag(int arg0, int arg1) {
		}

		/**
		 * Clears and refills the same list object instead of swapping it; a null or empty input
		 * leaves the adapter with zero rows.
		 */
		public void setParks(List<Park> p) {
			parks.clear();
			if (CodeUtils.isNotEmpty(p)) {
				parks.addAll(p);
			}
		}

		@Override
		public void drop(int from, int to) {
			System.out.println(" from " + from);
			System.out.println(" to " + to);
			
			Park fromObj = parks.get(from);
			Park toObj = parks.get(to);
			// Marks are compared as strings, so a null mark reads as "null" and only matches
			// another null. When both rows are in the same group the two positions are swapped in
			// the database and the list is read back.
			if (String.valueOf(fromObj.getMark()).equals(String.valueOf(toObj.getMark()))) {
				ParkDao db=new ParkDao(ParkingActivity.this);
				db.swapUserOrder(from, to);
				List<Park> parks = db.getParksByOrder();
				db.close();
				this.setParks(parks);
				this.notifyDataSetChanged();
				
			} else {
				// Dropped across the pinned/unpinned boundary: move to the edge of its own group
				int target = 0;
				if (String.valueOf(fromObj.getMark()).equals("1")) {
					for (int i=0; i< parks.size(); i++) {
						String checked = String.valueOf(parks.get(i).getMark());
						if ("0".equals(checked)) {
							target = i;
							break;
						}
					}
					
					// The decrement is skipped when the first "0" is at index 0, so target never
					// goes negative.
					if (target > 0) target -= 1;
					ParkDao db=new ParkDao(ParkingActivity.this);
					db.swapUserOrder(from, target);
					db.close();
					reloadParks();
				} else {
					for (int i=0; i< parks.size(); i++) {
						String checked = String.valueOf(parks.get(i).getMark());
						if ("0".equals(checked)) {
							target = i;
							break;
						}
					}
					ParkDao db=new ParkDao(ParkingActivity.this);
					db.swapUserOrder(from, target);
					db.close();
					reloadParks();				
				}
			}
			
			// Cleared on every path so that the receivers act on broadcasts again once the drop is
			// handled.
			dragging=false;	
		}

		@Override
		public void remove(int arg0) {
		}

		@Override
		public int getCount() {
			return parks.size();
		}

		/**
		 * Returns the position rather than a Park; callers that need the park must index into the
		 * list themselves.
		 */
		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View view, ViewGroup arg2) {
			final Park p = parks.get(position);
			String dateFormat = "yyyy-MM-dd HH:mm:ss";
			
			SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(ParkingActivity.this);
			// A stored font size of 0, which is also the default when nothing is saved, selects
			// the compact row layout and breaks the date onto two lines.
			int fontSize = sharedPreferences.getInt("fontSize", 0);
			if (fontSize == 0) {
				dateFormat = "yyyy-MM-dd\nHH:mm:ss";
			}
			
			
			ViewHolder holder;
			if (view == null) {
				// The layout is chosen only when a new view is inflated; a recycled view keeps the
				// layout it was first built with.
				if (fontSize == 0) {
					view = inflater.inflate(R.layout.parking_row, null);
				} else {
					view = inflater.inflate(R.layout.parking_row_style2, null);
				}
				
				holder = new ViewHolder();
				holder.titleText = (TextView) view.findViewById(R.id.text);
				holder.catText = (TextView) view.findViewById(R.id.cat1);
				holder.motoText = (TextView) view.findViewById(R.id.moto1);
				holder.dateText = (TextView) view.findViewById(R.id.date_text);

				holder.listContent = (LinearLayout) view.findViewById(R.id.list_content);
				holder.relativePark = (RelativeLayout) view.findViewById(R.id.relative_park);
				holder.idText = (TextView) view.findViewById(R.id.parking_id);
				
				holder.markIcon = (ImageView) view.findViewById(R.id.mark);
				holder.distanceText = (TextView) view.findViewById(R.id.distance);
				
				holder.imageView = (ImageView) view.findViewById(R.id.image);
				holder.imageView.setVisibility(View.VISIBLE);
				holder.distanceText.setVisibility(View.GONE);

				holder.maintenanceText = (TextView) view.findViewById(R.id.maintenace);
				
				// Each row's content is fixed at the full screen width, measured once in onCreate.
				AbsListView.LayoutParams param = new AbsListView.LayoutParams(displayMetrics.widthPixels, AbsListView.LayoutParams.WRAP_CONTENT);
				holder.listContent.setLayoutParams(param);

				int padLR = (int)getResources().getDimension(R.dimen.all_left_right);
				holder.listContent.setPadding(padLR, 0, padLR, 0);
				view.setTag(holder);
			} else {
				holder = (ViewHolder) view.getTag();
			}

			holder = (ViewHolder) view.getTag();
			holder.idText.setText(""+p.getId());
			holder.titleText.setText(p.getDisplayName());
			if(p.getCatNumber()!=null){
				holder.catText.setText(""+p.getCatNumber());
			}else{
				holder.catText.setText("--");
			}
			if(p.getMotoNumber()!=null){
				holder.motoText.setText(""+p.getMotoNumber());
			}else{
				holder.motoText.setText("--");
			}
			
			if(p.getLast_update_time()!=null){
				holder.dateText.setText(DateHelper.formatDate(p.getLast_update_time(), dateFormat));
			} else {
				holder.dateText.setText("--");
			}
			

			
			Integer mark= p.mark;
			if (mark != null) {
				if (mark ==1) {
					holder.markIcon.setImageResource(R.drawable.btnpinned_3x);
				} else {
					holder.markIcon.setImageResource(R.drawable.btnpin_3x);
				}
			} else {
				holder.markIcon.setImageResource(R.drawable.btnpin_3x);
			}
			
			// The park is stored on the pin icon so the click listener can reach the row's data.
			holder.markIcon.setTag(p);
			
			// A distance of -1 means unknown and shows "---- km". Values under 1 show "<1 km";
			// others are rounded with Math.rint, which rounds halves to even, so 2.5 shows "2 km"
			// and 3.5 shows "4 km".
			if (p.getDistance() != -1) {
				if (p.getDistance() < 1) {
					holder.distanceText.setText(" <1 km");
				} else {
					holder.distanceText.setText((int)Math.rint(p.getDistance()) + " km");
				}
			} else {
				holder.distanceText.setText("---- km");
			}


			// A new listener is made on every bind, so a recycled view always carries the position
			// it is showing now.
			holder.markIcon.setOnClickListener(new ParkingPinClickListener(this, holder, position));
			
			// For a park under maintenance the counts and time filled in above are blanked to "--"
			// and the maintenance label is shown.
			if ("1".equals(p.getMaintenance())) {
				holder.motoText.setText("--");
				holder.catText.setText("--");
				holder.dateText.setText("--");
				holder.maintenanceText.setVisibility(View.VISIBLE);
			} else {
				holder.maintenanceText.setVisibility(View.GONE);
			}
			
			return view;
		}

		/**
		 * Caches the row's child views in the view's tag so rebinding does not search the layout
		 * again.
		 */
		final class ViewHolder {
			TextView titleText = null;
			TextView catText = null;
			TextView motoText = null;
			TextView idText =  null;
			TextView dateText = null;
			LinearLayout listContent = null;
			RelativeLayout relativePark = null;
			ImageView markIcon = null;
			TextView maintenanceText = null;
			ImageView imageView = null;
			TextView distanceText = null;
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

    RefteshReceiver refreshReceiver=null;

	/**
	 * Handles broadcasts from the refresh service, reading the command from the "ACTION" extra;
	 * every branch returns early while a drag is in progress.
	 */
	public class RefteshReceiver extends BroadcastReceiver{
		private void handleRefreshAction(Intent intent) {
			if(intent!=null){
				String action =intent.getStringExtra("ACTION");
				System.out.println(" RefteshReceiver "+action.toString());
				if(RefteshService.ServiceAction.closeLoading.equals(action)){
					if (dragging) return;
					loadingDialog.dismiss();
				} else if(RefteshService.ServiceAction.showLoading.equals(action)){
					if (dragging) return;
					loadingDialog.show();
				}else if(RefteshService.ServiceAction.refreshData.equals(action)){
					// New data is read back from the database, not from the intent, and goes
					// through setParks so the adapter keeps its own list.
					if (dragging) return;
					if(parkAdapter!=null){
						ParkDao db=new ParkDao(ParkingActivity.this);
						List<Park> parks = db.getParksByOrder();
						db.close();
						parkAdapter.setParks(parks);
						parkAdapter.notifyDataSetChanged();
					}
				}else  if(RefteshService.ServiceAction.pleaseOnline.equals(action)){
					if (dragging) return;
					Toast.makeText(getApplicationContext(), getString(R.string.PleaseOnline), Toast.LENGTH_SHORT).show();
					loadingDialog.dismiss();
				}

			}
		}
		@Override
		public void onReceive(Context context, Intent intent) {
			handleRefreshAction(intent);
		}
	}

	 PlayReceiver playReceiver=null;
	 public class PlayReceiver extends BroadcastReceiver{

		 /**
		  * Icon and tag are updated together, because togglePlayback chooses between play and stop
		  * by reading the tag; download states only show a toast and open or close the loading
		  * dialog.
		  */
		 private void handlePlayAction(Intent intent) {
			 if(intent!=null){
				 String action =intent.getStringExtra("ACTION");
				 System.out.println(" playReceiver "+action.toString());
				 if("DISPLAY_PLAY".equals(action)){
					 playIcon.setImageResource(R.drawable.playvoice);
					 playIcon.setTag("DISPLAY_PLAY");
				 }else if("DISPLAY_STOP".equals(action)){
					 playIcon.setImageResource(R.drawable.stopvoice);
					 playIcon.setTag("DISPLAY_STOP");
				 }else if("WAIT_DOWNLOAD".equals(action)){
					 Toast.makeText(getApplicationContext(), getString(R.string.Download_Title), Toast.LENGTH_SHORT).show();
					 loadingDialog.show();
				 }else if("DOWNLOAD_OK".equals(action)){
					 Toast.makeText(getApplicationContext(), getString(R.string.SuccessfulDownloadSound), Toast.LENGTH_SHORT).show();
					 loadingDialog.dismiss();
				 }else if("DOWNLOAD_ERROR".equals(action)){
					 Toast.makeText(getApplicationContext(), getString(R.string.FailToDownloadSound), Toast.LENGTH_SHORT).show();
					 loadingDialog.dismiss();
				 }else{
					 return;
				 }
				
			 }
		 } 

			@Override
			public void onReceive(Context context, Intent intent) {
				handlePlayAction(intent);
			}

	 }

	@Override
	protected void onPause() {
		super.onPause();

		// Undoes what onResume registered; the null check keeps a pause without a matching resume
		// from unregistering twice.
		if (playReceiver != null) {
			unregisterReceiver(playReceiver);
			playReceiver = null;
		}
		this.stopRefresh();
	}

	@Override
	protected void onResume() {
		super.onResume();

        // A fresh receiver is registered on each resume and dropped in onPause, so play broadcasts
        // are only handled while the screen is in front.
        playReceiver=new PlayReceiver();
        IntentFilter i = new IntentFilter();  
        i.addAction("com.rennolin.dsatmobile.play.IPlayService");  
        this.registerReceiver(playReceiver, i);  
		
        // Sets the starting icon state from whether the playback thread is alive, since broadcasts
        // sent while the screen was paused were not received.
        if (PlayService.playLoop != null && PlayService.playLoop.isAlive()) {
        	playIcon.setImageResource(R.drawable.stopvoice);
        	playIcon.setTag("DISPLAY_STOP");
        }
        else {
        	playIcon.setImageResource(R.drawable.playvoice);
        	playIcon.setTag("DISPLAY_PLAY");
        }

		this.startRefresh();
	}

	/**
	 * Re-reads the ordered list from the database and redraws; drop uses it after a move across
	 * groups.
	 */
	public void reloadParks() {
		ParkDao db = new ParkDao(this);
		List<Park> parks = db.getParksByOrder();
		db.close();
		this.parkAdapter.setParks(parks);
		this.parkAdapter.notifyDataSetChanged();	
	}


	
}
