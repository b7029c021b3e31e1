/*
 * Posted by BasisMapReadyCallback.onIdle, and calls the activity's showTimeOut.
 */
package com.rennolin.dsatmobile;

class MapUiRefreshRunnable implements Runnable {

	final BasisMapReadyCallback owner;

	MapUiRefreshRunnable(BasisMapReadyCallback owner2) {
		owner = owner2;

	}

	public void run() {
		owner.activity.showTimeOut();
	}
}
