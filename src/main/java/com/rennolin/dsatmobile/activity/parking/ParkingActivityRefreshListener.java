/*
 * A click handler that passes each click to ParkingActivity.togglePlayback. Each tap calls the
 * toggle exactly once.
 */
package com.rennolin.dsatmobile.activity.parking;

import android.view.View;

class ParkingActivityRefreshListener implements View.OnClickListener {

    final ParkingActivity activity;

    ParkingActivityRefreshListener(ParkingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.togglePlayback();
    }
}
