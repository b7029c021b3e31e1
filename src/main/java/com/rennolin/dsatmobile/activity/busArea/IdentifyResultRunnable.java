/*
 * Done listener for a map-tap identify. When the future completes, it selects the first graphic
 * hit in the stop overlay through onFeatureSelected, or closes the callout when nothing was hit.
 */
package com.rennolin.dsatmobile.activity.busArea;

import com.esri.arcgisruntime.concurrent.ListenableFuture;
import com.esri.arcgisruntime.mapping.view.Graphic;
import com.esri.arcgisruntime.mapping.view.IdentifyGraphicsOverlayResult;

import java.util.List;
import java.util.concurrent.ExecutionException;

class IdentifyResultRunnable implements Runnable {
    final MapTouchListener touchListener;
    final ListenableFuture future;

    IdentifyResultRunnable(MapTouchListener touchListener, ListenableFuture future) {
        this.touchListener = touchListener;
        this.future = future;
    }

    @Override
    public void run() {
        try {
            // get does not block, because this runs only after the future is done. A failed
            // identify surfaces as ExecutionException and is only printed.
            IdentifyGraphicsOverlayResult result = (IdentifyGraphicsOverlayResult) this.future.get();
            List graphics = result.getGraphics();
            if (!graphics.isEmpty()) {
                this.touchListener.mapActivity.onFeatureSelected((Graphic) graphics.get(0));
            } else {
                this.touchListener.mapActivity.mapView.getCallout().dismiss();
            }
        } catch (InterruptedException | ExecutionException e) {
            e.printStackTrace();
        }

    }
}
