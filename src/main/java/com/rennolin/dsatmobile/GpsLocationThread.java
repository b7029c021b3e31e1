package com.rennolin.dsatmobile;

import com.bj.exception.DownloadException;
import com.rennolin.dsatmobile.gps.LatLngEnter;
import com.esri.arcgisruntime.geometry.Point;

class GpsLocationThread extends Thread {

	final BasisMapActivity.GPSReceiver receiver;
	final LatLngEnter location;

	GpsLocationThread(BasisMapActivity.GPSReceiver gpsReceiver, LatLngEnter latLngEnter) {
		receiver = gpsReceiver;
		location = latLngEnter;
	}

	/**
	 * The conversion runs on this thread, and the marker update is posted to the UI thread. Fixes
	 * are dropped while enabled is false, and a DownloadException sets it false.
	 */
	public void run() {
		try {
			if (receiver.activity.enabled) {
				Point point = DsatDataLoader.convertLatLonToPoint(location.latitude, location.longitude);
				receiver.activity.runOnUiThread(new LocationMarkerUpdateRunnable(this, point));
			}
		} catch (DownloadException e) {
			receiver.activity.enabled = false;
			e.printStackTrace();
		}
	}
}
