/*
 * Turns single taps on the result map into an asynchronous identify against the activity's
 * graphics overlay, and IdentifyResultRunnable handles the answer.
 */
package com.rennolin.dsatmobile.activity.destination;

import android.content.Context;
import android.graphics.Point;
import android.view.MotionEvent;

import com.esri.arcgisruntime.concurrent.ListenableFuture;
import com.esri.arcgisruntime.mapping.view.DefaultMapViewOnTouchListener;
import com.esri.arcgisruntime.mapping.view.IdentifyGraphicsOverlayResult;
import com.esri.arcgisruntime.mapping.view.MapView;

class MapTapListener extends DefaultMapViewOnTouchListener {

    final DestinationResultMapActivity activity;

    MapTapListener(DestinationResultMapActivity activity, Context context, MapView mapView) {
        super(context, mapView);
        this.activity = activity;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent event) {
        Point screenPoint = new Point((int) event.getX(), (int) event.getY());
        // Searches a 10-pixel tolerance around the tap for graphics, not popups only, and returns
        // at most two results.
        ListenableFuture<IdentifyGraphicsOverlayResult> identify = mMapView.identifyGraphicsOverlayAsync(
            activity.graphicsOverlay, screenPoint, 10.0, false, 2);
        identify.addDoneListener(new IdentifyResultRunnable(this, identify));
        // The default tap handling still runs, so the tap isn't consumed here.
        return super.onSingleTapConfirmed(event);
    }
}
