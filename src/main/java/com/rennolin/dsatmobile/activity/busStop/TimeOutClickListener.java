package com.rennolin.dsatmobile.activity.busStop;

import android.view.View;

/**
 * Attached to the timeout panel; a tap calls retryLoad, which hides the panel and restarts both
 * threads.
 */
class TimeOutClickListener implements View.OnClickListener {
    final BusStopActivity activity;

    TimeOutClickListener(BusStopActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.retryLoad();
    }
}
