/*
 * Reacts to an idle timeout by posting ReloadMapRunnable to the map activity's UI thread, so the
 * timeout view is shown from that thread.
 */
package com.rennolin.dsatmobile.activity.busStop;

import com.rennolin.dsatmobile.activity.IdleTimeoutThread;

class MapLoadedCallback implements IdleTimeoutThread.IdleTimeoutListener {
	final BusStopMapActivity activity;

	MapLoadedCallback(BusStopMapActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onIdle() {
		this.activity.runOnUiThread(new ReloadMapRunnable(this));
	}
}
