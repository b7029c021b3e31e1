/*
 * Registered for the sliding menu's closed event; onClosed has an empty body, so closing a menu
 * triggers nothing.
 */
package com.rennolin.dsatmobile.activity.message;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

class SlidingMenuClosedListener implements SlidingMenu.OnClosedListener {
	final MessageActivity activity;

	SlidingMenuClosedListener(MessageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClosed() {
	}
}
