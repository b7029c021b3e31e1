/*
 * Closes the loading dialog of PToPMapSearchActivity; SearchQueryCallback posts it to the UI
 * thread when a query fails.
 */
package com.rennolin.dsatmobile.activity.pointToPoint;

class DismissProgressRunnable2 implements Runnable {
	final SearchQueryCallback callback;
	
	DismissProgressRunnable2(SearchQueryCallback callback) {
		this.callback = callback;
	}

	@Override
	public void run() {
		callback.activity.loadingDialog.dismiss();
	}
	
}
