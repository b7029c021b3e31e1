/*
 * Touch handler for the bus map that runs an asynchronous identify on the stop overlay at each
 * confirmed single tap and hands the result to IdentifyResultRunnable.
 */
package com.rennolin.dsatmobile.activity.busArea;

import android.content.Context;
import android.graphics.Point;
import android.view.MotionEvent;

import com.esri.arcgisruntime.concurrent.ListenableFuture;
import com.esri.arcgisruntime.mapping.view.DefaultMapViewOnTouchListener;
import com.esri.arcgisruntime.mapping.view.MapView;

class MapTouchListener extends DefaultMapViewOnTouchListener {
    final BusMapActivity mapActivity;

    MapTouchListener(BusMapActivity mapActivity, Context context, MapView mapView) {
        super(context, mapView);
        this.mapActivity = mapActivity;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent event) {
        Point screenPoint = new Point((int) event.getX(), (int) event.getY());
        // The tolerance is 10 density-independent pixels, popups are excluded and at most 2
        // graphics are returned; the result handler uses only the first.
        ListenableFuture future = mMapView.identifyGraphicsOverlayAsync(this.mapActivity.graphicsOverlay, screenPoint, 10.0D, false, 2);
        future.addDoneListener(new IdentifyResultRunnable(this, future));
        // The default map handling still runs for the tap.
        return super.onSingleTapConfirmed(event);
    }
}
