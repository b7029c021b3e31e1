/*
 * Click handler for PavementActivity's time-out panel. A tap calls retryAfterTimeOut to hide the
 * panel and restart updates.
 */
package com.rennolin.dsatmobile.activity.pavement;

import android.view.View;

class RetryClickListener implements View.OnClickListener {
    final PavementActivity activity;
    RetryClickListener(PavementActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        activity.retryAfterTimeOut();
    }
}
