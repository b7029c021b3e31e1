/*
 * Background thread that turns a GPS position into a map point and looks up bus stops around it
 * for PToPSelectAreaActivity. It tries the DsatDataLoader conversion first and EsriGeometryUtils
 * second. It then searches a buffer whose size depends on jumpAction. The stop list, or a network
 * error if no point was found or the download failed, goes back to the UI thread.
 */
package com.rennolin.dsatmobile.activity.pointToPoint;

import android.util.Log;

import com.bj.exception.DownloadException;
import com.rennolin.dsatmobile.DsatDataLoader;
import com.rennolin.dsatmobile.EsriGeometryUtils;
import com.rennolin.dsatmobile.gps.LatLngEnter;
import com.esri.arcgisruntime.geometry.Point;

import java.util.List;

class LocationSearchThread extends Thread {
	final LatLngEnter location;
	final PToPSelectAreaActivity.JumpAction jumpAction;
	final PToPSelectAreaActivity activity;

	LocationSearchThread(PToPSelectAreaActivity activity, LatLngEnter location, PToPSelectAreaActivity.JumpAction jumpAction) {
		this.activity = activity;
		this.location = location;
		this.jumpAction = jumpAction;
	}

	@Override
	public void run() {
		try {
			Log.d(PToPSelectAreaActivity.class.getSimpleName(), new StringBuilder("latitude:")
				.append(location.latitude)
				.append("  longitude:")
				.append(location.longitude).toString());
			// Each conversion has its own catch, so an exception in the first still lets the
			// second run.
			Point point = null;
			try {
				point = DsatDataLoader.convertLatLonToPoint(location.latitude,
						location.longitude);
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Fall back to the second conversion when the first one gave no point
			if (point == null) {
				try {
					// This call takes longitude before latitude, the reverse of the first
					// conversion.
					point = EsriGeometryUtils.projectToWgs84(location.longitude,
							location.latitude);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// If both conversions fail, the user sees the same network error, and the thread ends
			// without searching.
			if (point == null) {
				activity.runOnUiThread(new ShowNetworkErrorRunnable(this));
				return;
			}
			Log.d(PToPSelectAreaActivity.class.getSimpleName(), new StringBuilder("x:")
				.append(point.getX())
				.append("  y:")
				.append(location.longitude).toString());
			// The buffer is 1000 for Nearby_AREA and 100 for every other jumpAction; for example,
			// a nearby search around (x, y) covers ten times the distance of a point search.
			List area = DsatDataLoader.findBusStopsWithinBuffer(
					point.getX(), point.getY(),
					PToPSelectAreaActivity.JumpAction.Nearby_AREA == jumpAction ? 1000 : 100);
			// Results go through runOnUiThread because views may only be touched on the UI thread.
			activity.runOnUiThread(new ShowNearbyResultRunnable(this, area));
		} catch (DownloadException e) {
			e.printStackTrace();
			// A DownloadException from the stop search takes the same error path as a failed
			// conversion.
			activity.runOnUiThread(new ShowNetworkErrorRunnable(this));
		}
	}
	
}
