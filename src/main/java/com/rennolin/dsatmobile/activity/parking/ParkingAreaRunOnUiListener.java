/*
 * An idle-timeout callback for ParkingAreaActivity that does not touch views itself. It posts a
 * ParkingAreaUpdateRunnable to the UI thread, and that runnable shows the timeout view.
 */
package com.rennolin.dsatmobile.activity.parking;

import com.rennolin.dsatmobile.activity.IdleTimeoutThread;

class ParkingAreaRunOnUiListener implements IdleTimeoutThread.IdleTimeoutListener {

    final ParkingAreaActivity activity;

    ParkingAreaRunOnUiListener(ParkingAreaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onIdle() {
        activity.runOnUiThread(new ParkingAreaUpdateRunnable(this));
    }
}
