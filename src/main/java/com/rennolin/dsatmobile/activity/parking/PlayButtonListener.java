/*
 * Play button click handler that hands the tap to the map activity's refreshBusStops, which starts
 * or stops playback.
 */
package com.rennolin.dsatmobile.activity.parking;

import android.view.View;

class PlayButtonListener implements View.OnClickListener {
	final ParkingMapActivity activity;

	PlayButtonListener(ParkingMapActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.refreshBusStops();
		
	}
}
