/*
 * Shows the timeout view of the map activity, which it reaches through the owning callback, when
 * run.
 */
package com.rennolin.dsatmobile.activity.busStop;

class ReloadMapRunnable implements Runnable {
	final MapLoadedCallback owner;

	ReloadMapRunnable(MapLoadedCallback owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void run() {
		this.owner.activity.showTimeOut();
	}
}
