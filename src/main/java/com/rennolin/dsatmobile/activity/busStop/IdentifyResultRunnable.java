/*
 * Handles the finished result of an asynchronous graphics identify started by the touch listener.
 * It reads the future, then either selects the first graphic found or dismisses the map callout
 * when nothing was hit.
 */
package com.rennolin.dsatmobile.activity.busStop;

import com.esri.arcgisruntime.concurrent.ListenableFuture;
import com.esri.arcgisruntime.mapping.view.Graphic;
import com.esri.arcgisruntime.mapping.view.IdentifyGraphicsOverlayResult;

import java.util.List;
import java.util.concurrent.ExecutionException;

class IdentifyResultRunnable implements Runnable {
	final IdentifyTouchListener touchListener;
	final ListenableFuture future;
	IdentifyResultRunnable(IdentifyTouchListener touchListener, ListenableFuture future){
		super();
		this.touchListener=touchListener;
		this.future=future;
	}

		@Override
		public void run() {
			try {
				// get identified graphics from the graphics overlay
				IdentifyGraphicsOverlayResult result = (IdentifyGraphicsOverlayResult) future.get();
				List<Graphic> identifiedGraphics = result.getGraphics();
				// check if a graphic was identified
				if (!identifiedGraphics.isEmpty()) {
					// Only the first identified graphic is used; the identify call asks for at
					// most two.
					Graphic selectedGraphic = identifiedGraphics.get(0);
					touchListener.activity.onFeatureSelected(selectedGraphic);
				} else {
					touchListener.activity.mapView.getCallout().dismiss();
				}
			} catch (InterruptedException | ExecutionException e) {
				// A failed or interrupted identify only prints the stack trace, and the map is
				// left as it was.
				e.printStackTrace();
			}
		}
	}
