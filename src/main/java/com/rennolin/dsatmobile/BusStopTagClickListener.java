/*
 * Opens BusStopInfoActivity for the BusStop stored as the clicked view's tag and passes it as the
 * "busStop" extra. putExtra only accepts it because BusStop is Serializable or Parcelable.
 */
package com.rennolin.dsatmobile;

import android.content.Intent;
import android.view.View;

import com.rennolin.dsatmobile.activity.busStop.BusStopInfoActivity;
import com.rennolin.dsatmobile.enter.BusStop;

class BusStopTagClickListener implements View.OnClickListener {

	final BasisMapActivity activity;

	BusStopTagClickListener(BasisMapActivity basisMapActivity) {
		activity = basisMapActivity;

	}

	public void onClick(View v) {
		final BusStop tag = (BusStop) v.getTag();
		Intent intent = new Intent(activity, BusStopInfoActivity.class);
		intent.putExtra("busStop", tag);
		activity.startActivity(intent);
	}
}
