/*
 * Carries a graphics array from GraphicsQueryCallback to the UI thread, where run passes it to the
 * result map activity to draw stops.
 */
package com.rennolin.dsatmobile.activity.destination;

import com.esri.arcgisruntime.mapping.view.Graphic;

class GraphicsRunnable implements Runnable {

    final GraphicsQueryCallback callback;
    final Graphic[] graphics;

    GraphicsRunnable(GraphicsQueryCallback callback, Graphic[] graphics) {
        this.callback = callback;
        this.graphics = graphics;
    }

    @Override
    public void run() {
        callback.activity.showStopGraphics(graphics);
    }
}
