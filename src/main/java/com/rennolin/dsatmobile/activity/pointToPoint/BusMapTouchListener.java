/*
 * Lets a tap on the map of PToPSelectBusMapActivity pick a bus stop graphic. The tap starts an
 * asynchronous identify on the activity's graphicsOverlay. IdentifyBusStopRunnable is attached as
 * the done listener and applies the result.
 */
package com.rennolin.dsatmobile.activity.pointToPoint;

import android.content.Context;
import android.graphics.Point;
import android.view.MotionEvent;

import com.esri.arcgisruntime.concurrent.ListenableFuture;
import com.esri.arcgisruntime.mapping.view.DefaultMapViewOnTouchListener;
import com.esri.arcgisruntime.mapping.view.IdentifyGraphicsOverlayResult;
import com.esri.arcgisruntime.mapping.view.MapView;

class BusMapTouchListener extends DefaultMapViewOnTouchListener {
	final PToPSelectBusMapActivity activity;
	
	/**
	 * The MapView goes to the superclass, which keeps it as mMapView for the identify call below.
	 */
	BusMapTouchListener(PToPSelectBusMapActivity activity, Context context, MapView mapView) {
		super(context, mapView);
		this.activity = activity;
	}

	@Override
	public boolean onSingleTapConfirmed(MotionEvent event) {
		// Identifies graphicsOverlay within a tolerance of 10 around the tap, with popups off and at
		// most 2 results. IdentifyBusStopRunnable handles the result later.
		Point point = new Point((int) event.getX(), (int) event.getY());
		final ListenableFuture<IdentifyGraphicsOverlayResult> future = mMapView.identifyGraphicsOverlayAsync(
				activity.graphicsOverlay, point, 10, false, 2);
		future.addDoneListener(new IdentifyBusStopRunnable(this, future));
		// Returns the default handling's result at once, without waiting for the identify to
		// finish.
		return super.onSingleTapConfirmed(event);
	}

}
