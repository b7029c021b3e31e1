/*
 * A UI-thread task queued by ParkingAreaRunOnUiListener. It reaches the area activity through that
 * listener and calls showTimeOut.
 */
package com.rennolin.dsatmobile.activity.parking;

class ParkingAreaUpdateRunnable implements Runnable {

    final ParkingAreaRunOnUiListener listener;

    ParkingAreaUpdateRunnable(ParkingAreaRunOnUiListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.activity.showTimeOut();
    }
}
