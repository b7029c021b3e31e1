/*
 * On a marker click, reads the Park from the view's tag and starts ParkingInfoActivity with its id
 * as the long "parkingId" extra. A null id fails when it is unboxed.
 */
package com.rennolin.dsatmobile;

import android.content.Intent;
import android.view.View;

import com.rennolin.dsatmobile.activity.parking.ParkingInfoActivity;
import com.rennolin.dsatmobile.enter.Park;

class ParkMarkerClickListener implements View.OnClickListener {

	final BasisMapActivity activity;

	ParkMarkerClickListener(BasisMapActivity basisMapActivity) {
		activity = basisMapActivity;

	}

	public void onClick(View v) {
		final Park tag = (Park) v.getTag();
		Intent intent = new Intent(activity, ParkingInfoActivity.class);
		intent.putExtra("parkingId", tag.getId().longValue());
		activity.startActivity(intent);
	}
}
