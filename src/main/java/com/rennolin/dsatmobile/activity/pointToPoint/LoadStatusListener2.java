package com.rennolin.dsatmobile.activity.pointToPoint;

import android.util.Log;

import com.esri.arcgisruntime.loadable.LoadStatusChangedEvent;
import com.esri.arcgisruntime.loadable.LoadStatusChangedListener;

class LoadStatusListener2 implements LoadStatusChangedListener {
	final PToPSelectBusMapActivity activity;
	
	LoadStatusListener2(PToPSelectBusMapActivity activity) {
		this.activity = activity;
	}

	@Override
	public void loadStatusChanged(LoadStatusChangedEvent event) {
		String status = event.getNewLoadStatus().name();
		Log.d(PToPSelectBusMapActivity.TAG, status);
		// Compares the load status by its enum name; only LOADED calls queryBusStops, and other
		// states are just logged.
		if ("LOADED".equals(status)) {
			activity.queryBusStops();
		}
	}
	
}
