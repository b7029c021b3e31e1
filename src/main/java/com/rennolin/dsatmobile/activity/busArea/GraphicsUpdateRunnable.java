/*
 * UI-thread step of the stop query: it hands the graphics captured from the query callback to
 * BusMapActivity.addGraphics, which accepts null or empty arrays.
 */
package com.rennolin.dsatmobile.activity.busArea;

import com.esri.arcgisruntime.mapping.view.Graphic;

class GraphicsUpdateRunnable implements Runnable {
    final GraphicsCallback callback;
    final Graphic[] graphics;

    GraphicsUpdateRunnable(GraphicsCallback callback, Graphic[] graphics) {
        this.callback = callback;
        this.graphics = graphics;
    }

    @Override
    public void run() {
        this.callback.mapActivity.addGraphics(this.graphics);
    }
}
