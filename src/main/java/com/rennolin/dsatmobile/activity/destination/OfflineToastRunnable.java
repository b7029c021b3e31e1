/*
 * Runs on the UI thread when the route lookup returns no routes. It closes the loading dialog and
 * shows a please-go-online toast.
 */
package com.rennolin.dsatmobile.activity.destination;

import android.widget.Toast;

import com.rennolin.dsatmobile.R;

class OfflineToastRunnable implements Runnable {
	final LoadRoutesThread loader;

	OfflineToastRunnable(LoadRoutesThread thread) {
		super();
		this.loader = thread;
	}

	@Override
	public void run() {
		this.loader.activity.loadingDialog.dismiss();
		Toast.makeText(this.loader.activity.getApplicationContext(), this.loader.activity.getString(R.string.PleaseOnline), 0).show();
	}
}
