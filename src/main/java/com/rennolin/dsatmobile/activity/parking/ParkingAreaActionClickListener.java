/*
 * A click handler that hides ParkingAreaActivity's idle-timeout view by calling its hideTimeOut
 * method.
 */
package com.rennolin.dsatmobile.activity.parking;

import android.view.View;

class ParkingAreaActionClickListener implements View.OnClickListener {

    final ParkingAreaActivity activity;

    ParkingAreaActionClickListener(ParkingAreaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.hideTimeOut();
    }
}
