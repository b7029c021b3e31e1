/*
 * Opens ParkingInfoActivity for the Park stored as the clicked callout view's tag. Its id goes
 * into the "parkingId" extra as a long. The id is unboxed, so the tag must be a Park with a
 * non-null id.
 */
package com.rennolin.dsatmobile;

import android.content.Intent;
import android.view.View;

import com.rennolin.dsatmobile.activity.parking.ParkingInfoActivity;
import com.rennolin.dsatmobile.enter.Park;

class ParkCalloutClickListener implements View.OnClickListener {

	final BasisMapActivity activity;

	ParkCalloutClickListener(BasisMapActivity basisMapActivity) {
		activity = basisMapActivity;

	}

	public void onClick(View v) {
		final Park tag = (Park) v.getTag();
		Intent intent = new Intent(activity, ParkingInfoActivity.class);
		intent.putExtra("parkingId", tag.getId().longValue());
		activity.startActivity(intent);
	}
}
