/*
 * Passes IdleTimeoutThread's idle callback to PavementActivity. It goes through runOnUiThread so
 * that showTimeOut touches views only on the UI thread.
 */
package com.rennolin.dsatmobile.activity.pavement;

import com.rennolin.dsatmobile.activity.IdleTimeoutThread;

class TimeoutListener implements IdleTimeoutThread.IdleTimeoutListener {
    final PavementActivity activity;
    TimeoutListener(PavementActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onIdle() {
        activity.runOnUiThread(new ShowTimeoutRunnable(this));
    }
}
