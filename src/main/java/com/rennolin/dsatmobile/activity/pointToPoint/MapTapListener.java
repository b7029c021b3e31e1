/*
 * Turns a confirmed single tap on the result map into an asynchronous identify on the activity's
 * graphics overlay. The result goes to IdentifyResultHandler once the request completes. The
 * default tap handling still runs afterwards, and its return value is passed on.
 */
package com.rennolin.dsatmobile.activity.pointToPoint;

import android.content.Context;
import android.view.MotionEvent;

import com.esri.arcgisruntime.concurrent.ListenableFuture;
import com.esri.arcgisruntime.mapping.view.DefaultMapViewOnTouchListener;
import com.esri.arcgisruntime.mapping.view.MapView;

class MapTapListener extends DefaultMapViewOnTouchListener {
    final PToPResultMapActivity activity;

    MapTapListener(PToPResultMapActivity pToPResultMapActivity, Context context, MapView mapView) {
        super(context, mapView);
        this.activity = pToPResultMapActivity;
    }

    public boolean onSingleTapConfirmed(MotionEvent motionEvent) {
        android.graphics.Point point = new android.graphics.Point((int) motionEvent.getX(), (int) motionEvent.getY());
        // Uses a 10 dp tolerance around the tap, returns graphics rather than popups only, and
        // returns at most 2 results; the handler reads only the first.
        ListenableFuture identifyGraphicsOverlayAsync = this.mMapView.identifyGraphicsOverlayAsync(this.activity.graphicsOverlay, point, 10.0d, false, 2);
        identifyGraphicsOverlayAsync.addDoneListener(new IdentifyResultHandler(this, identifyGraphicsOverlayAsync));
        return super.onSingleTapConfirmed(motionEvent);
    }
}
