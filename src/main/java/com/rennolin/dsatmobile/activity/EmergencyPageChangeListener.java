package com.rennolin.dsatmobile.activity;

import android.support.v4.view.ViewPager;

/**
 * Moves the emergency news page indicators to the page that is shown.
 */
class EmergencyPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
	final EmergencyMessageActivity activity;

	EmergencyPageChangeListener(EmergencyMessageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageSelected(int position) {
		activity.updateIndicators(activity.messages.size(), position);
	}
}
