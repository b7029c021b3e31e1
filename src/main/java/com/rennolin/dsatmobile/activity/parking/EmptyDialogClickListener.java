/*
 * Dialog button listener that does nothing, so pressing the button only lets the dialog close and
 * triggers no further action.
 */
package com.rennolin.dsatmobile.activity.parking;

import android.content.DialogInterface;

class EmptyDialogClickListener implements DialogInterface.OnClickListener {
	final ParkingGPSActivity activity;

	EmptyDialogClickListener(ParkingGPSActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
	}
}
