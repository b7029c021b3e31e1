/*
 * Shows the camera scroll view and hides the camera progress bar; since it changes views, it has
 * to run on the UI thread.
 */
package com.rennolin.dsatmobile.activity.index;

import android.view.View;

class ShowPlayerViewTask implements Runnable {
	final CamRefreshThread holder;

	ShowPlayerViewTask(CamRefreshThread holder) {
		this.holder = holder;
	}

	public void run() {
		holder.camController.activity.camScroll
				.setVisibility(View.VISIBLE);
		holder.camController.activity.camProgressBar
				.setVisibility(View.GONE);
	}
}
