/*
 * Handles the result of an asynchronous graphics identify once its future completes. If the tap
 * hit anything, the first graphic found goes to the map activity's onFeatureSelected. If the tap
 * hit nothing, the map view's callout is dismissed.
 */
package com.rennolin.dsatmobile.activity.parking;

import com.esri.arcgisruntime.concurrent.ListenableFuture;
import com.esri.arcgisruntime.mapping.view.Graphic;
import com.esri.arcgisruntime.mapping.view.IdentifyGraphicsOverlayResult;

import java.util.List;
import java.util.concurrent.ExecutionException;

class IdentifyResultRunnable implements Runnable {

    private final ParkingMapTouchListener touchListener;
    private final ListenableFuture future;

    IdentifyResultRunnable(ParkingMapTouchListener parkingMapTouchListener, ListenableFuture listenablefuture) {
        this.touchListener = parkingMapTouchListener;
        this.future = listenablefuture;
    }

    @Override
    public void run() {
        try {
            // This runs as the future's done listener, so get() returns the finished result or
            // rethrows its failure. The cast is needed because the future field is a raw type.
            List list = ((IdentifyGraphicsOverlayResult) this.future.get()).getGraphics();
            if (!list.isEmpty()) {
                // When two graphics overlap the tap, only the first one returned is selected.
                this.touchListener.activity.onFeatureSelected((Graphic) list.get(0));
            } else {
                this.touchListener.activity.mapView.getCallout().dismiss();
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (ExecutionException e) {
            e.printStackTrace();
        }
    }
}
