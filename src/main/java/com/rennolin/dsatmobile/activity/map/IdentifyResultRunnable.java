/*
 * Handles a finished map identify: when the future started in MapTouchListener completes, the
 * first graphic hit goes to onFeatureSelected, or the callout is dismissed if nothing was hit.
 */
package com.rennolin.dsatmobile.activity.map;

import com.esri.arcgisruntime.concurrent.ListenableFuture;
import com.esri.arcgisruntime.mapping.view.Graphic;
import com.esri.arcgisruntime.mapping.view.IdentifyGraphicsOverlayResult;

import java.util.List;
import java.util.concurrent.ExecutionException;

class IdentifyResultRunnable implements Runnable {
  final ListenableFuture future;
  final MapTouchListener mapTouchListener;

  IdentifyResultRunnable(MapTouchListener mapTouchListener, ListenableFuture future) {
    this.mapTouchListener = mapTouchListener;
    this.future = future;
  }

  @Override
  public void run() {
    try {
      // Run as a done listener, so get() returns an already finished result; a failed identify
      // arrives as ExecutionException and is only printed, leaving selection and callout
      // unchanged.
      IdentifyGraphicsOverlayResult identifyResult = (IdentifyGraphicsOverlayResult) this.future.get();
      List<Graphic> results = identifyResult.getGraphics();

      if (!results.isEmpty()) {
        // The identify asks for at most 2 graphics; only the first one is used.
        Graphic feature = results.get(0);
        this.mapTouchListener.activity.onFeatureSelected(feature);
      } else {
        this.mapTouchListener.activity.mapView.getCallout().dismiss();
      }
    } catch (InterruptedException | ExecutionException e) {
      e.printStackTrace();
    }
  }
}
