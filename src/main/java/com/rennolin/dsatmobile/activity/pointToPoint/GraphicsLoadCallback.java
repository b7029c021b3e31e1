/*
 * Receives stop graphics from a GraphicQuery and posts them through GraphicsPostRunnable. This
 * means showStopGraphics runs on the UI thread, whatever thread delivers the result. onError does
 * nothing.
 */
package com.rennolin.dsatmobile.activity.pointToPoint;

import com.rennolin.dsatmobile.activity.GraphicQuery;
import com.esri.arcgisruntime.mapping.view.Graphic;

class GraphicsLoadCallback implements GraphicQuery.GraphicQueryCallback {
    final PToPResultMapActivity activity;

    GraphicsLoadCallback(PToPResultMapActivity pToPResultMapActivity) {
        this.activity = pToPResultMapActivity;
    }

    @Override
    public void onResult(Graphic[] graphicArr) {
        this.activity.runOnUiThread(new GraphicsPostRunnable(this, graphicArr));
    }

    @Override
    public void onError(Exception e) {
    }
}
