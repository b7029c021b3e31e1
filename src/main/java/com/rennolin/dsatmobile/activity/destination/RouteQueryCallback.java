/*
 * Passes route query graphics straight to the result map activity for drawing, on whatever thread
 * delivers them; query errors are dropped without notice.
 */
package com.rennolin.dsatmobile.activity.destination;

import com.rennolin.dsatmobile.activity.RouteQuery;
import com.esri.arcgisruntime.mapping.view.Graphic;

import java.util.List;

class RouteQueryCallback implements RouteQuery.RouteQueryCallback {

    final DestinationResultMapActivity activity;

    RouteQueryCallback(DestinationResultMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResults(List<Graphic> results) {
        activity.showRouteGraphics(results);
    }

    @Override
    public void onError(Exception error) {
    }
}
