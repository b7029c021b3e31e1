/*
 * Runs the route search between the stop group ids of the activity's startBus and endBus off the
 * UI thread. It then hands the resulting list to ShowRouteResultRunnable on the UI thread; any
 * exception posts RouteErrorToastRunnable instead.
 */
package com.rennolin.dsatmobile.activity.pointToPoint;

import com.rennolin.dsatmobile.DsatDataLoader;

import java.util.List;

class RouteQueryThread extends Thread{
    final SearchButtonClickListener listener;

    RouteQueryThread(SearchButtonClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        // This thread was built without a Runnable target, so Thread.run here does nothing before
        // the search.
        super.run();

        try {
            List result = DsatDataLoader.searchRoutesBetweenStops(listener.activity.startBus.STOP_GROUP_ID, listener.activity.endBus.STOP_GROUP_ID);

            listener.activity.runOnUiThread(new ShowRouteResultRunnable(this, result));

        }catch( Exception e){
            e.printStackTrace();
            listener.activity.runOnUiThread(new RouteErrorToastRunnable(this));
        }

    }

}
