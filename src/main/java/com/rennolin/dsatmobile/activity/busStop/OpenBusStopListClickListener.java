/*
 * On click, switches from the bus stop map to the bus stop list screen and finishes the map
 * activity, so back does not return to it.
 */
package com.rennolin.dsatmobile.activity.busStop;

import android.content.Intent;
import android.view.View;

class OpenBusStopListClickListener implements View.OnClickListener {
	final BusStopMapActivity activity;

	OpenBusStopListClickListener(BusStopMapActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		Intent i = new Intent();
		i.setClass(this.activity, BusStopActivity.class);
		activity.startActivity(i);
		activity.finish();
	}
}
