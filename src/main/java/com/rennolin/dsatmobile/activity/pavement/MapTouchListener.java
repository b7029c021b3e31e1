/*
 * Turns a confirmed single tap on the map into an asynchronous identify on the activity's graphics
 * overlay, using a 10-pixel tolerance and a limit of two results. IdentifyResultRunnable handles
 * the result once the future completes.
 */
package com.rennolin.dsatmobile.activity.pavement;

import android.content.Context;
import android.graphics.Point;
import android.view.MotionEvent;

import com.esri.arcgisruntime.concurrent.ListenableFuture;
import com.esri.arcgisruntime.mapping.view.DefaultMapViewOnTouchListener;
import com.esri.arcgisruntime.mapping.view.IdentifyGraphicsOverlayResult;
import com.esri.arcgisruntime.mapping.view.MapView;

class MapTouchListener extends DefaultMapViewOnTouchListener {

    final PavementMapActivity activity;

    MapTouchListener(PavementMapActivity activity, Context context, MapView mapView) {
        super(context, mapView);
        this.activity = activity;
    }

    @Override
    public boolean onSingleTapConfirmed(final MotionEvent e) {

        // The time-out is paused and any open camera view is closed before the identify starts, so
        // every tap clears them whether or not it hits a graphic.
        activity.stopTimeOut();

        activity.closeLoadCam();


        // create a point from location where user clicked
        Point screenPoint = new Point((int) e.getX(), (int) e.getY());


        // identify graphics on the graphics overlay
        final ListenableFuture<IdentifyGraphicsOverlayResult> identifyFuture = mMapView.identifyGraphicsOverlayAsync(activity.graphicsOverlay, screenPoint, 10, false, 2);

        // add a listener to the future
        identifyFuture.addDoneListener(new IdentifyResultRunnable(this, identifyFuture));


        // Returning the default handler's result keeps its normal single-tap behaviour, while the
        // identify goes on in the background.
        return super.onSingleTapConfirmed(e);
    }

}
