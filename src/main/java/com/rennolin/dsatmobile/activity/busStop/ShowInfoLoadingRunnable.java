/*
 * Shows BusStopInfoActivity's non-cancelable loading dialog; it is posted once each time the info
 * refresh thread starts.
 */
package com.rennolin.dsatmobile.activity.busStop;

class ShowInfoLoadingRunnable implements Runnable {
    final BusStopInfoActivity activity;

    ShowInfoLoadingRunnable(BusStopInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.loadingDialog.show();
    }
}
