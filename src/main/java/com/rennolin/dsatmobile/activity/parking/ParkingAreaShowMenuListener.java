/*
 * A click handler that calls showMenu on ParkingAreaActivity for each click. It adds no checks or
 * state of its own.
 */
package com.rennolin.dsatmobile.activity.parking;

import android.view.View;

class ParkingAreaShowMenuListener implements View.OnClickListener {

    final ParkingAreaActivity activity;

    ParkingAreaShowMenuListener(ParkingAreaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showMenu();
    }
}
