/*
 * Carries one batch of stop graphics from GraphicsLoadCallback to the UI thread, where run passes
 * them to showStopGraphics on the result map activity.
 */
package com.rennolin.dsatmobile.activity.pointToPoint;

import com.esri.arcgisruntime.mapping.view.Graphic;

class GraphicsPostRunnable implements Runnable {
    final GraphicsLoadCallback owner;
    final Graphic[] graphics;

    GraphicsPostRunnable(GraphicsLoadCallback graphicsLoadCallback, Graphic[] graphicArr) {
        this.owner = graphicsLoadCallback;
        this.graphics = graphicArr;
    }

    public void run() {
        this.owner.activity.showStopGraphics(this.graphics);
    }
}
