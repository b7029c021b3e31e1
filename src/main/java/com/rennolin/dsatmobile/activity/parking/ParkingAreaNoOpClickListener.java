/*
 * A click handler tied to a ParkingAreaActivity that ignores every click, so a view using it
 * reacts to nothing.
 */
package com.rennolin.dsatmobile.activity.parking;

import android.view.View;

class ParkingAreaNoOpClickListener implements View.OnClickListener {

    final ParkingAreaActivity activity;

    ParkingAreaNoOpClickListener(ParkingAreaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // no-op
    }
}
