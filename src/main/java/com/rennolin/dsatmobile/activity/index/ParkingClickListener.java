/*
 * Opens the parking list screen, ParkingActivity, from the index page without passing any extras.
 */
package com.rennolin.dsatmobile.activity.index;

import android.content.Intent;
import android.view.View;

import com.rennolin.dsatmobile.activity.parking.ParkingActivity;

/**
 * 查看停车场列表
 *
 */
class ParkingClickListener implements View.OnClickListener{

	//父
	final IndexActivity activity;
	ParkingClickListener(IndexActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The intent names its target class, so no intent filter is involved.
		Intent intent = new Intent();
		intent.setClass(activity, ParkingActivity.class);
		activity.startActivity(intent);
	}

}
