/*
 * Receives the sliding menu's closed event for the destination screen and ignores it, so closing
 * the menu triggers nothing here.
 */
package com.rennolin.dsatmobile.activity.destination;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

class DestinationMenuClosedListener implements SlidingMenu.OnClosedListener {
	final DestinationActivity activity;

	DestinationMenuClosedListener(DestinationActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClosed() {

	}
}
