/*
 * Receives stop graphics from a GraphicQuery for PToPSelectBusMapActivity and moves them to the UI
 * thread, where ShowBusGraphicsRunnable passes them to showStopGraphics.
 */
package com.rennolin.dsatmobile.activity.pointToPoint;

import com.rennolin.dsatmobile.activity.GraphicQuery;
import com.esri.arcgisruntime.mapping.view.Graphic;

class BusQueryCallback implements GraphicQuery.GraphicQueryCallback {
	final PToPSelectBusMapActivity activity;
	
	BusQueryCallback(PToPSelectBusMapActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onError(Exception ex) {
		
	}

	@Override
	public void onResult(Graphic[] graphics) {
		activity.runOnUiThread(new ShowBusGraphicsRunnable(this, graphics));
	}
	
}
