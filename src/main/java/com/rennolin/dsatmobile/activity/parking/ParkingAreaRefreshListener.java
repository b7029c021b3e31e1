/*
 * A click handler that passes each click to ParkingAreaActivity.togglePlayback. Each tap calls the
 * toggle exactly once.
 */
package com.rennolin.dsatmobile.activity.parking;

import android.view.View;

class ParkingAreaRefreshListener implements View.OnClickListener {

    final ParkingAreaActivity activity;

    ParkingAreaRefreshListener(ParkingAreaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.togglePlayback();
    }
}
