/*
 * Runs on the UI thread: it closes the loading dialog and opens the route list, passing the
 * searched stop and the found routes as serialized extras.
 */
package com.rennolin.dsatmobile.activity.destination;

import android.content.Intent;

import java.io.Serializable;
import java.util.List;

class ShowRoutesRunnable implements Runnable {
	final LoadRoutesThread loader;
	final List routes;

	ShowRoutesRunnable(LoadRoutesThread thread, List routes) {
		super();
		this.loader = thread;
		this.routes = routes;
	}

	@Override
	public void run() {
		this.loader.activity.loadingDialog.dismiss();
		Intent i = new Intent();
		i.putExtra("busNumber", this.loader.number);
		// The cast requires the list object itself to be Serializable.
		i.putExtra("routes", (Serializable) this.routes);
		i.setClass(this.loader.activity, DestinationResultActivity.class);
		this.loader.activity.startActivity(i);
	}
}
