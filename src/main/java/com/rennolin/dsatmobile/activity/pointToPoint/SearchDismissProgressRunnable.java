package com.rennolin.dsatmobile.activity.pointToPoint;

/**
 * Closes the loading dialog on the UI thread after a failed query.
 */
class SearchDismissProgressRunnable implements Runnable {
	final SearchQueryCallback callback;
	
	SearchDismissProgressRunnable(SearchQueryCallback callback) {
		this.callback = callback;
	}

	@Override
	public void run() {
		callback.activity.loadingDialog.dismiss();
	}
	
}
