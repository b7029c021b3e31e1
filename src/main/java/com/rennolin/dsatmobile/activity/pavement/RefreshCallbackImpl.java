/*
 * Idle time-out listener for the info activity that hands each idle event to the UI thread as a
 * RefreshRunnable, which then calls showTimeOut.
 */
package com.rennolin.dsatmobile.activity.pavement;

import com.rennolin.dsatmobile.activity.IdleTimeoutThread;

class RefreshCallbackImpl implements IdleTimeoutThread.IdleTimeoutListener {

    final PavementInfoActivity activity;

    RefreshCallbackImpl(PavementInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onIdle() {
        activity.runOnUiThread(new RefreshRunnable(this));
    }
}
