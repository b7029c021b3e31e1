/*
 * A click handler tied to a ParkingActivity that ignores every click, so a view using it reacts to
 * nothing.
 */
package com.rennolin.dsatmobile.activity.parking;

import android.view.View;

class ParkingActivityNoOpClickListener implements View.OnClickListener {

    final ParkingActivity activity;

    ParkingActivityNoOpClickListener(ParkingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // no-op
    }
}
