/*
 * Refreshes all layers only while the owning BusStopThread's running flag is true.
 */
package com.rennolin.dsatmobile;

class MapManualRefreshRunnable implements Runnable {

	final BasisMapActivity.BusStopThread stop;

	MapManualRefreshRunnable(BasisMapActivity.BusStopThread stopThread) {
		stop = stopThread;


	}

	public void run() {
		if (stop.running) {
			stop.activity.refreshAllLayers();
		}
	}
}
