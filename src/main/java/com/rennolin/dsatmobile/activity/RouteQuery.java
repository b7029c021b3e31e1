package com.rennolin.dsatmobile.activity;

import com.esri.arcgisruntime.geometry.SpatialReference;
import com.esri.arcgisruntime.mapping.view.Graphic;

import java.io.Serializable;
import java.util.List;

/**
 * Runs a route query on a background thread and reports the resulting Graphics to a callback.
 *
 */
public class RouteQuery {

    public static interface RouteQueryCallback extends Serializable {
        /**
         * Called when results are returned from the service.
         * @param graphic graphic containing features returned from service
         */
        public abstract void onResults(List<Graphic> graphic);

        /**
         * Called when there was an error, problem getting results.
         * @param error error of failure
         */
        public abstract void onError(Exception error);

    }

    /**
     * Starts a new thread on every call and returns at once, so results arrive later on that
     * thread. spatialReference is not passed to the thread.
     */
    public static void execute(final String query, final SpatialReference spatialReference,final RouteQueryCallback callback) {
        // Each call gets its own thread. Overlapping calls may report back in any order.
        final RouteQueryThread routeThreadPrinting = new RouteQueryThread(query, callback);
        routeThreadPrinting.start();
    }




}
