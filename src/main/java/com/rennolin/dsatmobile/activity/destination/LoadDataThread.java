/*
 * Downloads bus data off the UI thread, then posts DismissProgressRunnable, so the loading dialog
 * closes even when the download throws an exception.
 */
package com.rennolin.dsatmobile.activity.destination;

import com.rennolin.dsatmobile.BusDataLoader;

class LoadDataThread extends Thread {
	final DestinationActivity activity;

	LoadDataThread(DestinationActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			BusDataLoader.download();
		} catch (Exception e) {
			e.printStackTrace();
		}

		this.activity.runOnUiThread(new DismissProgressRunnable(this));
	}
}
