/*
 * Asks the info activity, which it reaches through the owning refresh thread, to redraw its view
 * when run.
 */
package com.rennolin.dsatmobile.activity.busStop;

class InfoRefreshRunnable implements Runnable {
	final BusStopInfoActivity.InfoRefreshThread owner;

	InfoRefreshRunnable(BusStopInfoActivity.InfoRefreshThread owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void run() {
		this.owner.activity.updateView();
	}
}
