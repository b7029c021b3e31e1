/*
 * Logs each load status change of the map and, once the status name is LOADED, asks the result map
 * activity to query routes and then buses.
 */
package com.rennolin.dsatmobile.activity.destination;

import android.util.Log;

import com.esri.arcgisruntime.loadable.LoadStatusChangedEvent;
import com.esri.arcgisruntime.loadable.LoadStatusChangedListener;

class LoadStatusListener implements LoadStatusChangedListener {

    final DestinationResultMapActivity activity;

    LoadStatusListener(DestinationResultMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void loadStatusChanged(LoadStatusChangedEvent statusChangedEvent) {
        String newStatus = statusChangedEvent.getNewLoadStatus().name();
        Log.d(DestinationResultMapActivity.TAG, newStatus);
        // Because this compares the enum name, every other status, including a failed load, is
        // only logged.
        if ("LOADED".equals(newStatus)) {
            activity.queryRoutes();
            activity.queryBuses();
        }
    }
}
