/*
 * Calls refreshAllLayers only while its TaxiThread's running flag is still set. After the flag is
 * cleared, a posted run does nothing.
 */
package com.rennolin.dsatmobile;

class MapAutoRefreshRunnable implements Runnable {

	final BasisMapActivity.TaxiThread taxiThread;

	MapAutoRefreshRunnable(BasisMapActivity.TaxiThread taxiThread1) {
		taxiThread = taxiThread1;

	}

	public void run() {
		if (taxiThread.running) {
			taxiThread.activity.refreshAllLayers();
		}
	}
}
