/*
 * A dialog button handler for ParkingActivity that takes no action. It ignores the which argument,
 * so every button behaves the same.
 */
package com.rennolin.dsatmobile.activity.parking;

import android.content.DialogInterface;

class ParkingActivityNoOpDialogListener implements DialogInterface.OnClickListener {

    final ParkingActivity activity;

    ParkingActivityNoOpDialogListener(ParkingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // no-op
    }
}
