/*
 * Posted by the refresh thread after each successful fetch to close BusStopActivity's
 * non-cancelable dialog.
 */
package com.rennolin.dsatmobile.activity.busStop;

class HideLoadingRunnable implements Runnable {
    final BusStopActivity activity;

    HideLoadingRunnable(BusStopActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.loadingDialog.dismiss();
    }
}// Hide the loading dialog.
