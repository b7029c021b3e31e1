/*
 * Idle-timeout listener for the info screen. When the timer fires, it posts a ReloadRunnable with
 * runOnUiThread, so showTimeOut runs on the main thread.
 */
package com.rennolin.dsatmobile.activity.parking;

import com.rennolin.dsatmobile.activity.IdleTimeoutThread;

class RefreshCallback implements IdleTimeoutThread.IdleTimeoutListener {
	
	final ParkingInfoActivity activity;
	
	RefreshCallback(ParkingInfoActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onIdle() {
		activity.runOnUiThread(new ReloadRunnable(this));
	}
}
