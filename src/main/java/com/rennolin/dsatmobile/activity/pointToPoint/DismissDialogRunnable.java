/*
 * Runs on the UI thread once LoadStopsThread has finished its download attempt, and closes the
 * loading dialog of the owning PToPActivity.
 */
package com.rennolin.dsatmobile.activity.pointToPoint;

class DismissDialogRunnable implements Runnable{
    final LoadStopsThread loadStopsThread;

    DismissDialogRunnable(LoadStopsThread loadStopsThread) {
        this.loadStopsThread = loadStopsThread;
    }

    @Override
    public void run() {
        loadStopsThread.activity.loadingDialog.dismiss();
    }
};
