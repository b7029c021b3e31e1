/*
 * Receives graphic query results and hands them to the result map activity's UI thread through a
 * GraphicsRunnable; query errors are ignored.
 */
package com.rennolin.dsatmobile.activity.destination;

import com.rennolin.dsatmobile.activity.GraphicQuery;
import com.esri.arcgisruntime.mapping.view.Graphic;

class GraphicsQueryCallback implements GraphicQuery.GraphicQueryCallback {

    final DestinationResultMapActivity activity;

    GraphicsQueryCallback(DestinationResultMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Graphic[] results) {
        activity.runOnUiThread(new GraphicsRunnable(this, results));
    }

    @Override
    public void onError(Exception error) {
    }
}
