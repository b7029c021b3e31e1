/*
 * UI-thread step posted by BusQueryCallback: it passes the queried stop graphics to
 * showStopGraphics of PToPSelectBusMapActivity.
 */
package com.rennolin.dsatmobile.activity.pointToPoint;

import com.esri.arcgisruntime.mapping.view.Graphic;

class ShowBusGraphicsRunnable implements Runnable {
	final Graphic[] graphics;
	final BusQueryCallback callback;
	
	ShowBusGraphicsRunnable(BusQueryCallback callback, Graphic[] graphics) {
		this.callback = callback;
		this.graphics = graphics;
	}

	@Override
	public void run() {
		callback.activity.showStopGraphics(graphics);
	}
	
}
