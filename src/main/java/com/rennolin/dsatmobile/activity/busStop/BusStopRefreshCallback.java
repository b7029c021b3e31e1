/*
 * Connects the idle timer to BusStopActivity: onIdle posts ShowTimeOutRunnable so that showTimeOut
 * runs on the UI thread.
 */
package com.rennolin.dsatmobile.activity.busStop;

import com.rennolin.dsatmobile.activity.IdleTimeoutThread;

class BusStopRefreshCallback implements IdleTimeoutThread.IdleTimeoutListener {
    final BusStopActivity activity;

    BusStopRefreshCallback(BusStopActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onIdle() {
        activity.runOnUiThread(new ShowTimeOutRunnable(this));
    }
}
