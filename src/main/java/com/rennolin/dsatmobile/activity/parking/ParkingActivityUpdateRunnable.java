/*
 * A UI-thread task queued by ParkingActivityRunOnUiListener. It reaches the activity through that
 * listener and calls showTimeOut.
 */
package com.rennolin.dsatmobile.activity.parking;

class ParkingActivityUpdateRunnable implements Runnable {

    final ParkingActivityRunOnUiListener listener;

    ParkingActivityUpdateRunnable(ParkingActivityRunOnUiListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.activity.showTimeOut();
    }
}
