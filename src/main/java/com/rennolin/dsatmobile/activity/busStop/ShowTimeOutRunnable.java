/*
 * Runs showTimeOut on the UI thread for the callback's activity, which shows the retry panel and
 * stops polling.
 */
package com.rennolin.dsatmobile.activity.busStop;

class ShowTimeOutRunnable implements Runnable {
    final BusStopRefreshCallback callback;

    ShowTimeOutRunnable(BusStopRefreshCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.activity.showTimeOut();
    }
}
