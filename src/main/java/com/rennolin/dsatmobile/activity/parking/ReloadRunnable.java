/*
 * Main-thread task that calls showTimeOut on the activity held by its RefreshCallback.
 */
package com.rennolin.dsatmobile.activity.parking;

class ReloadRunnable implements Runnable {
	final RefreshCallback owner;

	ReloadRunnable(RefreshCallback owner) {
		this.owner = owner;
		
	}

	@Override
	public void run() {
		owner.activity.showTimeOut();
	}
}
