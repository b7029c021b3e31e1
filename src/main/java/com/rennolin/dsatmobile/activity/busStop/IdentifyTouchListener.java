/*
 * Turns a confirmed single tap on the bus stop map into an asynchronous identify on the activity's
 * graphics overlay. When the future completes, IdentifyResultRunnable receives the outcome.
 */
package com.rennolin.dsatmobile.activity.busStop;

import android.content.Context;
import android.graphics.Point;
import android.view.MotionEvent;

import com.esri.arcgisruntime.concurrent.ListenableFuture;
import com.esri.arcgisruntime.mapping.view.DefaultMapViewOnTouchListener;
import com.esri.arcgisruntime.mapping.view.IdentifyGraphicsOverlayResult;
import com.esri.arcgisruntime.mapping.view.MapView;

class IdentifyTouchListener extends DefaultMapViewOnTouchListener {
    final BusStopMapActivity activity;
    IdentifyTouchListener(BusStopMapActivity activity,Context context, MapView mapView){
        super(context, mapView);
        this.activity=activity;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent motionEvent) {
        // get the screen point where user tapped
        Point screenPoint = new Point((int) motionEvent.getX(), (int) motionEvent.getY());
        // Searches within a 10 pixel tolerance of the tap point, asking for graphics rather than
        // popups only and for at most two results.
        final ListenableFuture<IdentifyGraphicsOverlayResult> identifyGraphic = mMapView.identifyGraphicsOverlayAsync(activity.graphicsOverlay, screenPoint, 10.0, false, 2);
        identifyGraphic.addDoneListener(new IdentifyResultRunnable(this,identifyGraphic));
        // Falling through to the default handler keeps the map's own tap behaviour.
        return super.onSingleTapConfirmed(motionEvent);
    }
}
