/*
 * Watches the map's load status, starts the bus-stop query once the status is LOADED, and logs
 * every status change under the activity's tag.
 */
package com.rennolin.dsatmobile.activity.busArea;

import android.util.Log;

import com.esri.arcgisruntime.loadable.LoadStatusChangedEvent;
import com.esri.arcgisruntime.loadable.LoadStatusChangedListener;

class LoadStatusListener implements LoadStatusChangedListener {
    final BusMapActivity mapActivity;

    LoadStatusListener(BusMapActivity mapActivity) {
        this.mapActivity = mapActivity;
    }

    @Override
    public void loadStatusChanged(LoadStatusChangedEvent event) {
        String status = event.getNewLoadStatus().name();
        // The enum name is compared as text; other states, such as a failed load, are only logged.
        if ("LOADED".equals(status)) {
            this.mapActivity.refreshBusStops();
        }

        Log.d(BusMapActivity.TAG, status);
    }
}
