/*
 * Handles map taps in PToPMapSearchActivity in one of two ways, chosen by the activity's mode
 * string. In "search" mode, a tap places one mark graphic at the tapped point, stores its
 * coordinates on the activity and opens a callout holding the search row. In any other mode, the
 * tap runs an asynchronous identify on graphicsOverlay. IdentifySearchResultRunnable then applies
 * that result.
 */
package com.rennolin.dsatmobile.activity.pointToPoint;

import android.content.Context;
import android.graphics.Point;
import android.view.MotionEvent;

import com.esri.arcgisruntime.concurrent.ListenableFuture;
import com.esri.arcgisruntime.mapping.view.DefaultMapViewOnTouchListener;
import com.esri.arcgisruntime.mapping.view.Graphic;
import com.esri.arcgisruntime.mapping.view.IdentifyGraphicsOverlayResult;
import com.esri.arcgisruntime.mapping.view.MapView;
import com.esri.arcgisruntime.symbology.PictureMarkerSymbol;

import java.util.HashMap;
import java.util.Map;

class SearchMapTouchListener extends DefaultMapViewOnTouchListener {
	final PToPMapSearchActivity activity;
	
	SearchMapTouchListener(PToPMapSearchActivity activity, Context context, MapView mapView) {
		super(context, mapView);
		this.activity = activity;
	}

	@Override
	public boolean onSingleTapConfirmed(MotionEvent event) {
		if ("search".equals(activity.mode)) {
			// Clearing first keeps at most one mark on searchOverlay, so each tap replaces the
			// previous one.
			activity.searchOverlay.getGraphics().clear();
			Point point = new Point((int) event.getX(), (int) event.getY());
			// screenToLocation turns the tap's screen pixels into a map point in the map's spatial
			// reference.
			com.esri.arcgisruntime.geometry.Point location = activity.mapView.screenToLocation(point);
			activity.selectedLatitude = location.getX();
			activity.selectedLongitude = location.getY();
			try {
				Map<String, Object> attributes = new HashMap<String, Object>();
				attributes.put("type", "mark");
				// get() waits on the UI thread until the symbol is built; if it throws, the
				// exception is only logged and the overlay stays cleared with no mark or callout.
				PictureMarkerSymbol symbol = PictureMarkerSymbol.createAsync(
						activity.getMarkIcon()).get();
				activity.selectedGraphic = new Graphic(location, attributes, symbol);
				activity.searchOverlay.getGraphics().add(activity.selectedGraphic);
				activity.mapView.getCallout().setContent(activity.getSearchRow());
				// The callout is anchored at the graphic's geometry, which is the tapped location.
				activity.mapView.getCallout().setLocation((com.esri.arcgisruntime.geometry.Point)
						activity.selectedGraphic.getGeometry());
				activity.mapView.getCallout().show();
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			final Point point = new Point((int) event.getX(), (int) event.getY());
			// Same identify as on the bus map: tolerance 10, no popups, at most 2 results.
			final ListenableFuture<IdentifyGraphicsOverlayResult> future = mMapView.identifyGraphicsOverlayAsync(
					activity.graphicsOverlay, point, 10, false, 2);
			future.addDoneListener(new IdentifySearchResultRunnable(this, future));
		}
		// The default map handling runs after both branches.
		return super.onSingleTapConfirmed(event);
	}

}
