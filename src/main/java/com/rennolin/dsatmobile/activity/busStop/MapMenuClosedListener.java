/*
 * Receives the sliding menu's closed event for the bus stop map activity and does nothing with it.
 */
package com.rennolin.dsatmobile.activity.busStop;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

class MapMenuClosedListener implements SlidingMenu.OnClosedListener {
	final BusStopMapActivity activity;

	MapMenuClosedListener(BusStopMapActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClosed() {
	}
}
