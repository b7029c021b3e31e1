/*
 * Opens the left sliding menu when the title bar's menu icon is tapped.
 */
package com.rennolin.dsatmobile.activity.message;

import android.view.View;

class MenuClickListener implements View.OnClickListener {
	final MessageActivity activity;

	MenuClickListener(MessageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.showMenu();
	}
}
