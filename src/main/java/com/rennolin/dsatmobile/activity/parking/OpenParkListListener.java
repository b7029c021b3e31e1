/*
 * Click handler that swaps the parking map for the park list. It starts ParkingActivity and
 * finishes the map activity so the map leaves the back stack.
 */
package com.rennolin.dsatmobile.activity.parking;

import android.content.Intent;
import android.view.View;

class OpenParkListListener implements View.OnClickListener {
	final ParkingMapActivity activity;

	OpenParkListListener(ParkingMapActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent=new Intent();
		intent.setClass(this.activity, ParkingActivity.class);
		activity.startActivity(intent);
		activity.finish();

	}
}
