/*
 * Posted to the UI thread by TimeoutListener, it calls showTimeOut to show PavementActivity's
 * time-out panel.
 */
package com.rennolin.dsatmobile.activity.pavement;

class ShowTimeoutRunnable implements Runnable {
    final TimeoutListener listener;
    ShowTimeoutRunnable(TimeoutListener listener) {
        this.listener = listener;
    }
    @Override
    public void run() {
        listener.activity.showTimeOut();
    }
}
