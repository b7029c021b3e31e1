/*
 * Closes the destination screen's loading dialog on the UI thread once LoadDataThread finishes.
 */
package com.rennolin.dsatmobile.activity.destination;

class DismissProgressRunnable implements Runnable {
	final LoadDataThread loader;

	DismissProgressRunnable(LoadDataThread thread) {
		super();
		this.loader = thread;
	}

	@Override
	public void run() {
		loader.activity.loadingDialog.dismiss();
	}
}
