/*
 * A dialog button handler for ParkingMapActivity that does nothing, whichever button index it
 * receives.
 */
package com.rennolin.dsatmobile.activity.parking;

import android.content.DialogInterface;

class ParkingMapNoOpDialogListener implements DialogInterface.OnClickListener {

    final ParkingMapActivity activity;

    ParkingMapNoOpDialogListener(ParkingMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // no-op
    }
}
