package com.rennolin.dsatmobile.activity.busStop;

import com.rennolin.dsatmobile.ActivityUiUtils;

/**
 * Dismisses the dialog, then picks a toast by connectivity. Each failed round shows another toast.
 */
class LoadErrorRunnable implements Runnable {
    final BusStopActivity activity;

    LoadErrorRunnable(BusStopActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.loadingDialog.dismiss();

        if (!ActivityUiUtils.isNetworkAvailable(activity)) {
            // Network not available
            activity.runOnUiThread(new OfflineToastRunnable(LoadErrorRunnable.this));

        } else {
            // Remote site not available
            activity.runOnUiThread(new MaintenanceToastRunnable(LoadErrorRunnable.this));
        }
    }
}// An error has occurred - cater for it on the UI thread
