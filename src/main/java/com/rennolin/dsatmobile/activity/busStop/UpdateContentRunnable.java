/*
 * Lets the refresh thread run updateContent on the UI thread, where the list and the adapter may
 * be touched.
 */
package com.rennolin.dsatmobile.activity.busStop;

class UpdateContentRunnable implements Runnable {
    final BusStopActivity activity;

    UpdateContentRunnable(BusStopActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.updateContent();
    }
}// Update the list content
