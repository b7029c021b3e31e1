/*
 * Posted once at the start of each refresh thread, so the dialog covers the first fetch and is not
 * reopened on later passes.
 */
package com.rennolin.dsatmobile.activity.busStop;

class ShowLoadingRunnable implements Runnable {
    final BusStopActivity activity;

    ShowLoadingRunnable(BusStopActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.loadingDialog.show();
    }
}// Show the loading dialog.
