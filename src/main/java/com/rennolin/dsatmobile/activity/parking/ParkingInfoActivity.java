/*
 * Shows the details and map position of one car park, chosen by the "parkingId" intent extra and
 * read through ParkDao, with text picked by device language. While the screen is resumed,
 * reloadData starts an IdleTimeoutThread whose RefreshCallback leads to showTimeOut. It also
 * registers a RefteshReceiver and asks RefteshService to start; onPause undoes all three through
 * refreshTimeOutView. Each refreshData broadcast re-reads the same park from the database and
 * redraws it with showPark, so parkingId and the receiver field are the state these paths share.
 */
package com.rennolin.dsatmobile.activity.parking;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bj.utls.DateHelper;
import com.rennolin.dsatmobile.ActivityUiUtils;
import com.rennolin.dsatmobile.BasisMapActivity;
import com.rennolin.dsatmobile.R;
import com.rennolin.dsatmobile.activity.IdleTimeoutThread;
import com.rennolin.dsatmobile.enter.Park;
import com.rennolin.dsatmobile.refresh.RefteshService;
import com.rennolin.dsatmobile.service.ParkDao;
import com.rennolin.dsatmobile.theme.AppUtils;
import com.rennolin.dsatmobile.utils.LocaleUtils;
import com.esri.arcgisruntime.geometry.Point;
import com.esri.arcgisruntime.mapping.view.Graphic;
import com.esri.arcgisruntime.mapping.view.GraphicsOverlay;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

import org.apache.commons.lang3.StringUtils;

import roboguice.inject.InjectView;

/**
 * 停车场
 */
public class ParkingInfoActivity extends BasisMapActivity {
	@InjectView(R.id.park_add)
	TextView addressView;

	@InjectView(R.id.park_tel)
	TextView telView;

	@InjectView(R.id.park_gateway)
	TextView gatewayView;

	@InjectView(R.id.park_height_restrictions)
	TextView heightRestrictionsView;

	@InjectView(R.id.cat1)
	TextView carSpaceView;

	@InjectView(R.id.moto1)
	TextView motoSpaceView;

	@InjectView(R.id.park_name)
	TextView nameView;
	@InjectView(R.id.last_time)
	TextView lastTimeView;

	@InjectView(R.id.scroll)
	ScrollView scrollView;

	@InjectView(R.id.maintenace)
	TextView maintenanceView;
	@InjectView(R.id.remark_price)
	TextView remarkPriceView;
	@InjectView(R.id.moto_pric)
	TextView motoPriceView;
	@InjectView(R.id.hcar_price)
	TextView hcarPriceView;
	@InjectView(R.id.lcar_price)
	TextView lcarPriceView;
	/**
	 * Park last loaded from ParkDao; it is replaced on each refreshData broadcast.
	 */
	private Park park;

	private BitmapDrawable carParkDrawable;


	/**
	 * Current idle timer. reloadData and refreshTimeOutView clear its armed flag and drop the
	 * reference before any replacement, so older threads are left with the flag false.
	 */
	private IdleTimeoutThread refreshThread;

	/**
	 * Id read from the intent in onCreate, 0 when the extra is missing; every database lookup on
	 * this screen uses it.
	 */
	long parkingId=0L;


	/**
	 * reloadData sets up the timer and receiver only while this is false.
	 */
	private boolean refreshing=false;




	/**
	 * Tears down what reloadData set up: it unregisters the receiver, disarms the timer thread,
	 * then tells RefteshService to stop. The null checks mean a repeated call, or a call before
	 * any reload, only sends the stop action.
	 */
	@Override
	public void refreshTimeOutView() {
		if(receiver!=null) {
			unregisterReceiver(receiver);
			receiver=null;
		}
		if(refreshThread!=null) {
			refreshThread.armed=false;
			refreshThread=null;
		}
		RefteshService.dispatchRefreshAction(this, RefteshService.ServiceAction.stopAction);
	}

	/**
	 * Fills the text views from park. Views the method skips, such as blank prices or a zero
	 * height, keep whatever text they already had.
	 */
	public void showPark(Park park) {

		// 中英葡判断并且切换显示的名称等数据
		String fullName = "";
		String address = "";
		String entrance = "";

		String dbRemarkPriceName="";
		String dbMotoPriceName="";
		String dbHcarPriceName="";
		String dbLcarPriceName="";
		
		// Portuguese is checked first, then either Chinese script; any other locale falls back to
		// the English columns.
		if(LocaleUtils.isPortuguese()) {
			fullName = park.getFill_name_prt();
			address = park.getAddress_prt();
			entrance = park.getEntrance_prt();

			dbRemarkPriceName=park.getRemark_price_P();
			dbMotoPriceName=park.getMoto_price_P();
			dbHcarPriceName=park.getHcar_price_P();
			dbLcarPriceName=park.getLcar_price_P();
		} else if(LocaleUtils.isSimplifiedChinese() || LocaleUtils.isTraditionalChinese()) {
			fullName = park.getFill_name_cn();
			address = park.getAddress_cn();
			entrance = park.getEntrance_cn();

			dbRemarkPriceName=park.getRemark_price_C();
			dbMotoPriceName=park.getMoto_price_C();
			dbHcarPriceName=park.getHcar_price_C();
			dbLcarPriceName=park.getLcar_price_C();
		} else {
			fullName = park.getFill_name_en();
			address = park.getAddress_en();
			entrance = park.getEntrance_en();
			dbRemarkPriceName=park.getRemark_price_E();
			dbMotoPriceName=park.getMoto_price_E();
			dbHcarPriceName=park.getHcar_price_E();
			dbLcarPriceName=park.getLcar_price_E();
		}

		nameView.setText(fullName + "");
		addressView.setText(address + "");
		gatewayView.setText(entrance + "");
		//收费信息描述
		if(StringUtils.isNotBlank(dbRemarkPriceName)){
			// Stored prices mark line breaks with ##, so "A##B" shows as two lines; blank values
			// leave the view untouched.
			remarkPriceView.setText(dbRemarkPriceName.replaceAll("##","\n"));
		}
		//摩托车收费
		if(StringUtils.isNotBlank(dbMotoPriceName)){
			motoPriceView.setText(dbMotoPriceName.replaceAll("##","\n"));
		}
		//大型车收费
		if(StringUtils.isNotBlank(dbHcarPriceName)){
			hcarPriceView.setText(dbHcarPriceName.replaceAll("##","\n"));
		}
		//小型车收费
		if(StringUtils.isNotBlank(dbLcarPriceName)){
			lcarPriceView.setText(dbLcarPriceName.replaceAll("##","\n"));
		}
		
		// Concatenation turns the phone value into text for setText.
		telView.setText(park.getPhone_num() + "");

		// Height is shown only when present and non-zero; a value of 0.0 leaves the view as it
		// was.
		if (park.getCarpark_height() != null && park.getCarpark_height() != 0.0f) {
			heightRestrictionsView.setText(park.getCarpark_height() + "");
		}

		// Status "0" shows the fixed marker string for both space counts. Otherwise each count is
		// shown when present and falls back to that marker when null.
		if ("0".equals(park.getPark_status().toString())) {
			carSpaceView.setText("\ufe63\ufe63");
			motoSpaceView.setText("\ufe63\ufe63");
		} else {
			if(park.getMotoNumber()!=null){
				motoSpaceView.setText(park.getMotoNumber() + "");
			}else{
				motoSpaceView.setText("\ufe63\ufe63");

			}
			if(park.getCatNumber()!=null){
				carSpaceView.setText(park.getCatNumber() + "");
			}else{
				carSpaceView.setText("\ufe63\ufe63");
			}
		}
		// This runs after the status branch, so a park flagged "1" for maintenance shows the
		// marker for both counts whatever its status, and the maintenance notice becomes visible.
		if ("1".equals(park.getMaintenance())) {
			maintenanceView.setVisibility(View.VISIBLE);
			carSpaceView.setText("\ufe63\ufe63");
			motoSpaceView.setText("\ufe63\ufe63");
		}
		// Any failure while formatting last_update_time is swallowed, leaving the previous time
		// text in place.
		try {
			lastTimeView.setText(getString(R.string.LastUpdateTime) + ":"
					+ DateHelper.formatDate(park.last_update_time));
		} catch (Exception ex) {

		}
	}


	/**
	 * setTheme runs before setContentView so the chosen font style applies when the info layout
	 * inflates. The park is loaded and shown before the map and its graphic are built.
	 */
	@SuppressLint("ClickableViewAccessibility") @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		

		// set the Behind View
		setBehindContentView(R.layout.menu_frame);
		this.setTheme(AppUtils.getFontStyle(this));
		setContentView(R.layout.parking_info);
		ActivityUiUtils.showBackButton(this);
		ActivityUiUtils.setTitle(this,getString(R.string.VCRTitle_CarPark));
		
		// Swiping cannot open the sliding menu on this screen.
		this.getSlidingMenu().setTouchModeAbove(SlidingMenu.TOUCHMODE_NONE);

		Intent intent = getIntent();

		parkingId = intent.getLongExtra("parkingId", 0L);

		// The DAO is closed right after this single lookup; the receiver opens its own DAO for
		// each refresh.
		ParkDao parkDao = new ParkDao(this);

		park = parkDao.findPark(parkingId);

		parkDao.close();

		showPark(park);
		carParkDrawable = (BitmapDrawable) this.getResources().getDrawable(R.drawable.img_map_car_park);

		// InfoMapTouchListener is installed before initMap; it keeps the scroll view from taking
		// map drags.
		mapView.setOnTouchListener(new InfoMapTouchListener(this, this, mapView));



		initMap();

		// A fresh overlay that holds only this park's graphic.
		graphicsOverlay = new GraphicsOverlay();

		mapView.getGraphicsOverlays().add(graphicsOverlay);


		Graphic parkGraphic = createParkGraphic(park);
		graphicsOverlay.getGraphics().add(parkGraphic);
		// Centres on the park's point at a map scale of 7000; the cast expects createParkGraphic
		// to give point geometry.
		mapView.setViewpointCenterAsync((Point) parkGraphic.getGeometry(), 7000);

	}



	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Pairs with onResume: everything reloadData registered is released here.
		refreshTimeOutView();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Each resume restarts the timer, the receiver and the refresh service.
		reloadData();
	}



	/**
	 * Receives RefteshService broadcasts and acts only on refreshData; the loading and online
	 * actions are matched but do nothing.
	 */
	public class RefteshReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			handleAction(intent);
		}

		private void handleAction(Intent intent) {
			if (intent != null) {
				// The action name travels in the "ACTION" extra.
				String action = intent.getStringExtra("ACTION");

				System.out.println(" RefteshReceiver " + action.toString());

				if (RefteshService.ServiceAction.closeLoading.equals(action)) {
				} else if (RefteshService.ServiceAction.showLoading.equals(action)) {
				} else if (RefteshService.ServiceAction.refreshData.equals(action)) {

					// ParkingInfoActivity.this gives the DAO the outer activity as its context,
					// not the receiver.
					ParkDao parkDao = new ParkDao(ParkingInfoActivity.this);

					park = parkDao.findPark(parkingId);

					parkDao.close();

					showPark(park);

				} else if (RefteshService.ServiceAction.pleaseOnline.equals(action)) {
				}
			}
		}
	}




	/**
	 * Registered receiver, or null when none is registered; refreshTimeOutView checks it before
	 * unregistering.
	 */
	RefteshReceiver receiver = null;


	/**
	 * Disarms any earlier timer before starting a new one. The receiver is registered before
	 * startAction is sent, so broadcasts RefteshService sends after starting can reach it.
	 */
	@Override
	public void reloadData() {


		if(!refreshing) {
			if(refreshThread!=null) {
				refreshThread.armed=false;
				refreshThread=null;
			}
			refreshThread=new IdleTimeoutThread();
			
			refreshThread.start();

			refreshThread.setListener(new RefreshCallback(this));

			receiver = new RefteshReceiver();
			IntentFilter mFilter = new IntentFilter();
			mFilter.addAction(RefteshService.intentAction);
			registerReceiver(receiver, mFilter);
			RefteshService.dispatchRefreshAction(ParkingInfoActivity.this, RefteshService.ServiceAction.startAction);


		}

		
	}

}
