/*
 * Completes the identify that SearchMapTouchListener starts outside "search" mode. The first
 * graphic found goes to onFeatureSelected of PToPMapSearchActivity, and an empty result only
 * closes the callout.
 */
package com.rennolin.dsatmobile.activity.pointToPoint;

import com.esri.arcgisruntime.concurrent.ListenableFuture;
import com.esri.arcgisruntime.mapping.view.Graphic;
import com.esri.arcgisruntime.mapping.view.IdentifyGraphicsOverlayResult;

import java.util.List;
import java.util.concurrent.ExecutionException;

class IdentifySearchResultRunnable implements Runnable {
	final ListenableFuture<IdentifyGraphicsOverlayResult> future;
	final SearchMapTouchListener listener;
	
	IdentifySearchResultRunnable(SearchMapTouchListener listener, ListenableFuture<IdentifyGraphicsOverlayResult> future) {
		this.listener = listener;
		this.future = future;
	}

	@Override
	public void run() {
		try {
			// The future has completed when this runs, so get() does not wait; failures are logged
			// and change nothing on screen.
			final IdentifyGraphicsOverlayResult graphicsOverlayResult = future.get();
			List<Graphic> graphics = graphicsOverlayResult.getGraphics();
			if (!graphics.isEmpty()) {
				listener.activity.onFeatureSelected(graphics.get(0));
			} else {
				// Only the callout is closed here; the activity's selectedGraphic is left as it
				// was.
				listener.activity.mapView.getCallout().dismiss();
			}
		} catch (InterruptedException | ExecutionException e) {
			e.printStackTrace();
		}
	}
	
}
