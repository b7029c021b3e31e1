/*
 * Watches an ArcGIS load-status event source for PToPResultMapActivity and logs each new status
 * under the activity's TAG. Once the status becomes LOADED, it calls queryBus and then queryRoute.
 */
package com.rennolin.dsatmobile.activity.pointToPoint;

import android.util.Log;

import com.esri.arcgisruntime.loadable.LoadStatusChangedEvent;
import com.esri.arcgisruntime.loadable.LoadStatusChangedListener;

class ResultMapLoadListener implements com.esri.arcgisruntime.loadable.LoadStatusChangedListener{
    final PToPResultMapActivity activity;

    ResultMapLoadListener(PToPResultMapActivity activity) {
        this.activity = activity;
    }
    @Override
    public void loadStatusChanged(LoadStatusChangedEvent arg0) {
        String  status = arg0.getNewLoadStatus().name();

        Log.d( PToPResultMapActivity.TAG,  status );

        // Compares the enum constant's name as text. Any other status, such as loading or a failed
        // load, is only logged and starts no query.
        if( "LOADED".equals(status) ) {
            activity.queryBus();
            activity.queryRoute();
        }
    }
};
