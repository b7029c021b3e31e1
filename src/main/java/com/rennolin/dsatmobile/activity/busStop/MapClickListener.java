/*
 * Opens BusStopMapActivity and finishes the list screen, so the map replaces it on the back stack
 * instead of stacking above it.
 */
package com.rennolin.dsatmobile.activity.busStop;

import android.content.Intent;
import android.view.View;

class MapClickListener implements View.OnClickListener {
    final BusStopActivity activity;

    MapClickListener(BusStopActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.setClass(activity, BusStopMapActivity.class);
        activity.startActivity(intent);
        activity.finish();
    }
}
