/*
 * A map touch listener for ParkingMapActivity. A confirmed single tap stops the activity's
 * timeout, calls closeLoadCam and starts an asynchronous identify on the activity's graphics
 * overlay at the tap point. When that identify finishes, IdentifyResultRunnable selects the hit
 * graphic or dismisses the callout.
 */
package com.rennolin.dsatmobile.activity.parking;

import android.content.Context;
import android.graphics.Point;
import android.view.MotionEvent;

import com.esri.arcgisruntime.concurrent.ListenableFuture;
import com.esri.arcgisruntime.mapping.view.DefaultMapViewOnTouchListener;
import com.esri.arcgisruntime.mapping.view.IdentifyGraphicsOverlayResult;
import com.esri.arcgisruntime.mapping.view.MapView;

class ParkingMapTouchListener extends DefaultMapViewOnTouchListener {

    final ParkingMapActivity activity;

    ParkingMapTouchListener(ParkingMapActivity activity, Context context, MapView mapcontext) {
        super(context, mapcontext);
        this.activity = activity;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent event) {
        activity.stopTimeOut();
        activity.closeLoadCam();
        // The screen coordinates are truncated to whole pixels for the identify call.
        Point point = new Point((int) event.getX(), (int) event.getY());
        // 10 is the search tolerance around the point, false leaves popups out and 2 caps how many
        // graphics come back.
        ListenableFuture<IdentifyGraphicsOverlayResult> future = mMapView.identifyGraphicsOverlayAsync(ParkingMapTouchListener.this.activity.graphicsOverlay, point, 10D, false, 2);
        future.addDoneListener(new IdentifyResultRunnable(this, future));
        // The base listener still handles the tap and decides the return value.
        return super.onSingleTapConfirmed(event);
    }
}
