/*
 * Opens a map of the buses listed in PToPSelectBusActivity. In point-to-point mode it starts
 * PToPSelectBusMapActivity with type and either the chosen area or the full bus list. Otherwise it
 * starts BusMapActivity with the full list.
 */
package com.rennolin.dsatmobile.activity.pointToPoint;

import android.content.Intent;
import android.view.View;

import com.rennolin.dsatmobile.activity.busArea.BusMapActivity;

import java.io.Serializable;

class BusListToMapClickListener implements View.OnClickListener {
	final PToPSelectBusActivity activity;
	
	BusListToMapClickListener(PToPSelectBusActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		Intent intent = null;
		if (PToPActivity.RouteType.PToP == activity.routeType) {
			intent = new Intent();
			// This title is only a default: when an area is set, the next putExtra with the same
			// key replaces it with the area's name.
			intent.putExtra("titleString", activity.titleString);
			// Area and list are alternatives, so with an area the map screen gets no list extra.
			if (activity.area != null) {
				intent.putExtra("titleString", activity.area.getName());
				intent.putExtra("area", activity.area);
			} else {
				// The cast selects the Serializable overload of putExtra; at runtime the list must
				// be a serializable List or the cast throws.
				intent.putExtra("list", (Serializable) activity.allBusNumbers);
			}
			intent.putExtra("type", activity.type);
			intent.setClass(activity, PToPSelectBusMapActivity.class);
		} else {
			intent = new Intent();
			// Same title rule as the point-to-point branch, but here the list is sent even when an
			// area is set.
			intent.putExtra("titleString", activity.area != null ? activity.area.getName() : activity.titleString);
			intent.putExtra("list", (Serializable) activity.allBusNumbers);
			intent.setClass(activity, BusMapActivity.class);
		}
		activity.startActivity(intent);
	}
	
}
