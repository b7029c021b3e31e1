/*
 * A click handler that calls showMenu on ParkingActivity for each click. It adds no checks or
 * state of its own.
 */
package com.rennolin.dsatmobile.activity.parking;

import android.view.View;

class ParkingActivityShowMenuListener implements View.OnClickListener {

    final ParkingActivity activity;

    ParkingActivityShowMenuListener(ParkingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showMenu();
    }
}
