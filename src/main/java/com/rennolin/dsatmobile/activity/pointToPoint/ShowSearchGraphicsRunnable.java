/*
 * UI-thread step posted by SearchQueryCallback.onResult: it passes the queried stop graphics to
 * addStopGraphics of PToPMapSearchActivity.
 */
package com.rennolin.dsatmobile.activity.pointToPoint;

import com.esri.arcgisruntime.mapping.view.Graphic;

class ShowSearchGraphicsRunnable implements Runnable {
	final Graphic[] graphics;
	final SearchQueryCallback callback;
	
	ShowSearchGraphicsRunnable(SearchQueryCallback callback, Graphic[] graphics) {
		this.callback = callback;
		this.graphics = graphics;
	}

	@Override
	public void run() {
		callback.activity.addStopGraphics(graphics);
	}
	
}
