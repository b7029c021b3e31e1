/*
 * Menu button click handler that opens the map screen's sliding menu by calling its showMenu.
 */
package com.rennolin.dsatmobile.activity.parking;

import android.view.View;

class MenuButtonListener implements View.OnClickListener {
	
	final ParkingMapActivity activity;
	
	MenuButtonListener(ParkingMapActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.showMenu();
	}
}
