/*
 * Runs on the UI thread after a route lookup throws. It closes the loading dialog and shows a
 * toast.
 */
package com.rennolin.dsatmobile.activity.destination;

import android.content.Context;
import android.widget.Toast;

import com.rennolin.dsatmobile.ActivityUiUtils;
import com.rennolin.dsatmobile.R;

class ErrorToastRunnable implements Runnable {
	final LoadRoutesThread loader;

	ErrorToastRunnable(LoadRoutesThread thread) {
		super();
		this.loader = thread;
	}

	@Override
	public void run() {
		this.loader.activity.loadingDialog.dismiss();
		Context context = this.loader.activity.getApplicationContext();
		// With a network connection the failure is reported as maintenance; without one, the user
		// is asked to go online.
		String text = ActivityUiUtils.isNetworkAvailable(this.loader.activity) ? this.loader.activity.getString(R.string.InMaintenance)
				: this.loader.activity.getString(R.string.PleaseOnline);
		Toast.makeText(context, text, 0).show();
	}
}
