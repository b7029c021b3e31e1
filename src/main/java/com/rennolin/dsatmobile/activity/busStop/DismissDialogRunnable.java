/*
 * Closes the loading dialog of the info activity, which it reaches through the owning refresh
 * thread, when run.
 */
package com.rennolin.dsatmobile.activity.busStop;

class DismissDialogRunnable implements Runnable {
	final BusStopInfoActivity.InfoRefreshThread owner;

	DismissDialogRunnable(BusStopInfoActivity.InfoRefreshThread owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void run() {
		this.owner.activity.loadingDialog.dismiss();
	}
}
