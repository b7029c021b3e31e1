/*
 * Opens the right-hand category menu when the title bar's right icon is tapped.
 */
package com.rennolin.dsatmobile.activity.message;

import android.view.View;

class SecondaryMenuClickListener implements View.OnClickListener {
	final MessageActivity activity;

	SecondaryMenuClickListener(MessageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.showSecondaryMenu();

	}

}
