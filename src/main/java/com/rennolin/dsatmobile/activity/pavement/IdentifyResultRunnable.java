/*
 * Handles the finished identify that a map tap started on the graphics overlay. It reads the
 * result, dismisses the map callout when nothing was hit, and otherwise passes the first hit
 * graphic to the map activity.
 */
package com.rennolin.dsatmobile.activity.pavement;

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
            // This runs as the future's done listener, so get() returns at once; a failed identify
            // shows up here as an ExecutionException.
            IdentifyGraphicsOverlayResult result = (IdentifyGraphicsOverlayResult) future.get();
            // get the list of graphics returned by identify
            List<Graphic> graphic = result.getGraphics();

            if (graphic.isEmpty()) {
                touchListener.activity.mapView.getCallout().dismiss();
            } else {
                // Only the first graphic is used; the request in MapTouchListener asks for at most
                // two.
                touchListener.activity.onFeatureSelected(graphic.get(0));
            }

        } catch (InterruptedException | ExecutionException e) {
            // Errors are only printed, so the callout and the current selection stay as they were.
            e.printStackTrace();
        }
    }
}
