/*
 * Handles the refresh icon by forcing a network update through refreshMessages(true), which skips
 * the time-window check.
 */
package com.rennolin.dsatmobile.activity.message;

import android.view.View;

class RefreshClickListener implements android.view.View.OnClickListener {
	final MessageActivity activity;

	RefreshClickListener(MessageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.refreshMessages(true);
	}
}
