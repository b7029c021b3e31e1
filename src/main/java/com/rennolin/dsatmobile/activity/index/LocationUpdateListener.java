/*
 * Forwards every location fix to IndexActivity.updateLocation after a test log line; provider and
 * status callbacks are ignored.
 */
package com.rennolin.dsatmobile.activity.index;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

import com.britetix.util.LogUtils;

/**
 * 更新定位信息
 *
 */
class LocationUpdateListener implements LocationListener{

	//父
	final IndexActivity activity;
	LocationUpdateListener(IndexActivity activity){
		this.activity = activity;
	}
	@Override
	public void onLocationChanged(Location location) {
		LogUtils.test("onLocationChanged");
		activity.updateLocation(location);
	}
	/**
	 * Provider enable, disable and status changes need no action, because the page reacts only to
	 * new fixes.
	 */
	@Override
	public void onProviderDisabled(String provider) {
	}
	@Override
	public void onProviderEnabled(String provider) {
	}
	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {
		
	}

}
