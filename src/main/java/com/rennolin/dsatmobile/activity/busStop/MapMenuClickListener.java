/*
 * Opens the sliding side menu of the bus stop map activity when the attached view is clicked.
 */
package com.rennolin.dsatmobile.activity.busStop;

import android.view.View;

class MapMenuClickListener implements View.OnClickListener {
	final BusStopMapActivity activity;

	MapMenuClickListener(BusStopMapActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.showMenu();
	}
}
