/*
 * Sliding menu close listener for the parking map screen; closing the menu triggers no action.
 */
package com.rennolin.dsatmobile.activity.parking;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

class MenuClosedListener implements SlidingMenu.OnClosedListener {
	final ParkingMapActivity activity;

	MenuClosedListener(ParkingMapActivity activity) {
		this.activity = activity;
	}

	@Override public void onClosed() {

	}
}
