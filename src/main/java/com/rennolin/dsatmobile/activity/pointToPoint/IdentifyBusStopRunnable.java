/*
 * Runs when the identify started by BusMapTouchListener completes and applies the result to
 * PToPSelectBusMapActivity. The first graphic found becomes the selected feature. An empty result
 * closes the callout and clears selectedGraphic.
 */
package com.rennolin.dsatmobile.activity.pointToPoint;

import com.esri.arcgisruntime.concurrent.ListenableFuture;
import com.esri.arcgisruntime.mapping.view.Graphic;
import com.esri.arcgisruntime.mapping.view.IdentifyGraphicsOverlayResult;

import java.util.List;
import java.util.concurrent.ExecutionException;

class IdentifyBusStopRunnable implements Runnable {
	final ListenableFuture<IdentifyGraphicsOverlayResult> future;
	final BusMapTouchListener listener;
	
	IdentifyBusStopRunnable(BusMapTouchListener listener, ListenableFuture<IdentifyGraphicsOverlayResult> future) {
		this.listener = listener;
		this.future = future;
	}

	@Override
	public void run() {
		try {
			// The done listener runs only after the future completes, so get() returns at once; a
			// failed identify arrives as ExecutionException and is only logged.
			final IdentifyGraphicsOverlayResult graphicsOverlayResult = future.get();
			List<Graphic> graphics = graphicsOverlayResult.getGraphics();
			if (!graphics.isEmpty()) {
				// Only the first graphic is used, although the identify asks for up to two.
				Graphic graphic = graphics.get(0);
				listener.activity.onFeatureSelected(graphic);
			} else {
				listener.activity.mapView.getCallout().dismiss();
				listener.activity.selectedGraphic = null;
			}
		} catch (InterruptedException | ExecutionException e) {
			e.printStackTrace();
		}
	}
	
}
