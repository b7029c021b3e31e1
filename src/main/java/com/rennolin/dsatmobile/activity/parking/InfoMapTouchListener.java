/*
 * Map touch listener for the car park detail screen. It lets a map placed inside a scroll view
 * keep its pan and zoom gestures while still using the default map handling.
 */
package com.rennolin.dsatmobile.activity.parking;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import com.esri.arcgisruntime.mapping.view.DefaultMapViewOnTouchListener;
import com.esri.arcgisruntime.mapping.view.MapView;

class InfoMapTouchListener extends DefaultMapViewOnTouchListener {
	final ParkingInfoActivity activity;

	InfoMapTouchListener(ParkingInfoActivity activity, Context context, MapView mapView) {
		super(context, mapView);
		this.activity = activity;

	}

	@Override public boolean onTouch(View v, MotionEvent event) {
		int action = event.getAction();

		// keep the enclosing scroll view from stealing map gestures
		switch (action) {
			// ACTION_DOWN blocks the parent scroll view from intercepting the gesture, and
			// ACTION_UP lets it scroll again.
			case MotionEvent.ACTION_DOWN:
				activity.scrollView.requestDisallowInterceptTouchEvent(true);
				break;
			case MotionEvent.ACTION_UP:
				activity.scrollView.requestDisallowInterceptTouchEvent(false);
				break;
		}

		// The default map handler processes every event first, and returning true then consumes
		// the event.
		super.onTouch(v, event);
		return true;

	}
}
