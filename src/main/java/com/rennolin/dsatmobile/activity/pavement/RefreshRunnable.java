/*
 * Runs on the UI thread after an idle event and calls showTimeOut on the info activity, reached
 * through its callback.
 */
package com.rennolin.dsatmobile.activity.pavement;

class RefreshRunnable implements Runnable{

    final RefreshCallbackImpl callback;


    RefreshRunnable(RefreshCallbackImpl callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.activity.showTimeOut();
    }
}
