/*
 * Receives the result of a GraphicQuery for PToPMapSearchActivity and moves it to the UI thread.
 * Graphics go to addStopGraphics through ShowSearchGraphicsRunnable. An error only dismisses the
 * loading dialog.
 */
package com.rennolin.dsatmobile.activity.pointToPoint;

import com.rennolin.dsatmobile.activity.GraphicQuery;
import com.esri.arcgisruntime.mapping.view.Graphic;

class SearchQueryCallback implements GraphicQuery.GraphicQueryCallback {
	final PToPMapSearchActivity activity;
	
	SearchQueryCallback(PToPMapSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onError(Exception ex) {
		activity.runOnUiThread(new DismissProgressRunnable2(this));
	}

	@Override
	public void onResult(Graphic[] results) {
		activity.runOnUiThread(new ShowSearchGraphicsRunnable(this, results));
	}
	
}
