/*
 * SlidingMenu close listener for PToPActivity; onClosed has an empty body, so closing triggers
 * nothing.
 */
package com.rennolin.dsatmobile.activity.pointToPoint;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

class MenuClosedListener implements SlidingMenu.OnClosedListener {
	final PToPActivity activity;
	
	MenuClosedListener(PToPActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClosed() {}
	
}
