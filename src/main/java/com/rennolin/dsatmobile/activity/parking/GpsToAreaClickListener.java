/*
 * Leaves the GPS parking screen for the area screen. It first sends PlayService a stop command,
 * then starts ParkingAreaActivity and finishes the current activity so Back does not return to it.
 */
package com.rennolin.dsatmobile.activity.parking;

import android.content.Intent;
import android.view.View;

import com.rennolin.dsatmobile.play.PlayService;

class GpsToAreaClickListener implements View.OnClickListener {
	final ParkingGPSActivity activity;

	GpsToAreaClickListener(ParkingGPSActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		PlayService.sendCommand(activity, PlayService.ACTION_STOP,1);
		Intent intent=new Intent();
		intent.setClass(activity, ParkingAreaActivity.class);
		activity.startActivity(intent);
		activity.finish();
	}
}
