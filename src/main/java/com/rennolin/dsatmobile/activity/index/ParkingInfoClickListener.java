/*
 * Opens ParkingInfoActivity for one car park, passing its id as a long under the parkingId extra.
 */
package com.rennolin.dsatmobile.activity.index;

import android.content.Intent;
import android.view.View;

import com.rennolin.dsatmobile.activity.parking.ParkingInfoActivity;
import com.rennolin.dsatmobile.enter.Park;

/**
 * 查看停车场细节
 *
 */
class ParkingInfoClickListener implements View.OnClickListener{

	//父
	final IndexActivity activity;
	final Park park;
	ParkingInfoClickListener(IndexActivity activity, Park park){
		this.activity = activity;
		this.park = park;
	}
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity,ParkingInfoActivity.class);
		// longValue unboxes the id, so a park without an id throws here.
		intent.putExtra("parkingId",park.getId().longValue());
		activity.startActivity(intent);
	}

}
