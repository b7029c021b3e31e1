/*
 * A dialog button handler for ParkingAreaActivity that does nothing, whichever button index it
 * receives.
 */
package com.rennolin.dsatmobile.activity.parking;

import android.content.DialogInterface;

class ParkingAreaNoOpDialogListener implements DialogInterface.OnClickListener {

    final ParkingAreaActivity activity;

    ParkingAreaNoOpDialogListener(ParkingAreaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
    }
}
