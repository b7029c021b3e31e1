/*
 * Idle-timeout listener. When the idle thread reports inactivity, onIdle posts a
 * MapUiRefreshRunnable so the activity's showTimeOut runs on the UI thread.
 */
package com.rennolin.dsatmobile;

import com.rennolin.dsatmobile.activity.IdleTimeoutThread.IdleTimeoutListener;

class BasisMapReadyCallback implements IdleTimeoutListener {

	final BasisMapActivity activity;

	BasisMapReadyCallback(BasisMapActivity basisMapActivity) {
		activity = basisMapActivity;

	}

	public void onIdle() {
		activity.runOnUiThread(new MapUiRefreshRunnable(this));
	}
}
