/*
 * Touch handler for the map: a confirmed single tap stops the timeout, closes the camera loading
 * view and starts an asynchronous identify on the activity's graphics overlay at the tap point.
 * Its result is handled later by IdentifyResultRunnable.
 */
package com.rennolin.dsatmobile.activity.map;

import android.content.Context;
import android.graphics.Point;
import android.view.MotionEvent;

import com.esri.arcgisruntime.concurrent.ListenableFuture;
import com.esri.arcgisruntime.mapping.view.DefaultMapViewOnTouchListener;
import com.esri.arcgisruntime.mapping.view.IdentifyGraphicsOverlayResult;
import com.esri.arcgisruntime.mapping.view.MapView;

class MapTouchListener extends DefaultMapViewOnTouchListener {
  final MapModeActivity activity;

  MapTouchListener(MapModeActivity activity, Context context, MapView mapView) {
    super(context, mapView);

    this.activity = activity;
  }

  @Override
  public boolean onSingleTapConfirmed(MotionEvent event) {
    // Stop the timeout when the user taps the map
    this.activity.stopTimeOut();

    // Close the CCTV loading window
    this.activity.closeLoadCam();

    // Get the location of where the user tapped
    Point clickLocation = new Point((int) event.getX(), (int) event.getY());
    // Tolerance 10.0 is in device-independent pixels around the tap; false asks for all graphics,
    // not only popups, and at most 2 results come back.
    ListenableFuture<IdentifyGraphicsOverlayResult> identifyResultFuture = this.mMapView.identifyGraphicsOverlayAsync(activity.graphicsOverlay, clickLocation, 10.0, false, 2);
    identifyResultFuture.addDoneListener(new IdentifyResultRunnable(this, identifyResultFuture));
    // The default handling still runs, so the tap is passed on while the identify completes in the
    // background.
    return super.onSingleTapConfirmed(event);
  }
}
