/*
 * Receives stop query results and re-posts them to the UI thread, where GraphicsUpdateRunnable
 * passes them to addGraphics.
 */
package com.rennolin.dsatmobile.activity.busArea;

import com.rennolin.dsatmobile.activity.GraphicQuery;
import com.esri.arcgisruntime.mapping.view.Graphic;

class GraphicsCallback implements GraphicQuery.GraphicQueryCallback {
    final BusMapActivity mapActivity;

    GraphicsCallback(BusMapActivity mapActivity) {
        this.mapActivity = mapActivity;
    }

    @Override
    public void onError(Exception e) {
    }

    @Override
    public void onResult(Graphic[] graphics) {
        this.mapActivity.runOnUiThread(new GraphicsUpdateRunnable(this, graphics));
    }
}
