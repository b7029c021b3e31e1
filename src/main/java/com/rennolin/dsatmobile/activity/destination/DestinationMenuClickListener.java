/*
 * Opens the destination screen's sliding side menu when the title-bar icon it is attached to is
 * clicked.
 */
package com.rennolin.dsatmobile.activity.destination;

import android.view.View;

class DestinationMenuClickListener implements View.OnClickListener {
	final DestinationActivity activity;

	DestinationMenuClickListener(DestinationActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.showMenu();
	}
}
