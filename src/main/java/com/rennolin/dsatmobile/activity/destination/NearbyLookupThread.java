/*
 * A background thread that turns a latitude and longitude into a map point, looks up bus stops
 * around it, and posts the outcome to the UI thread. Found stops, even an empty list, go to
 * NearbyResultRunnable. If no point can be derived, or a DownloadException occurs, ErrorRunnable
 * runs instead. The activity, location and area type are fixed at construction.
 */
package com.rennolin.dsatmobile.activity.destination;

import android.util.Log;

import com.bj.exception.DownloadException;
import com.rennolin.dsatmobile.DsatDataLoader;
import com.rennolin.dsatmobile.EsriGeometryUtils;
import com.rennolin.dsatmobile.activity.pointToPoint.PToPSelectAreaActivity;
import com.rennolin.dsatmobile.gps.LatLngEnter;
import com.esri.arcgisruntime.geometry.Point;

import java.util.List;

class NearbyLookupThread extends Thread {

    final DestinationActivity activity;
    final LatLngEnter location;
    final PToPSelectAreaActivity.JumpAction areaType;

    NearbyLookupThread(DestinationActivity activity, LatLngEnter location, PToPSelectAreaActivity.JumpAction areaType) {
        this.activity = activity;
        this.location = location;
        this.areaType = areaType;
    }

    @Override
    public void run() {
        try {
            Log.d(PToPSelectAreaActivity.class.getSimpleName(), "latitude:" + location.latitude + "  longitude:" + location.longitude);
            Point point = null;
            try {
                // Conversion errors are swallowed so the fallback below can still be tried.
                point = DsatDataLoader.convertLatLonToPoint(location.latitude, location.longitude);
            } catch (Exception error) {
                error.printStackTrace();
            }
            // Fall back to a second conversion when the first one yields no point
            if (point == null) {
                try {
                    // The fallback takes longitude first, unlike the first conversion.
                    point = EsriGeometryUtils.projectToWgs84(location.longitude, location.latitude);
                } catch (Exception error) {
                    error.printStackTrace();
                }
            }
            if (point == null) {
                activity.runOnUiThread(new ErrorRunnable(this));
                return;
            }
            Log.d(PToPSelectAreaActivity.class.getSimpleName(), "x:" + point.getX() + "  y:" + location.longitude);
            // Area mode searches a radius of 1000; every other mode, including Nearby, uses 100.
            int radius = PToPSelectAreaActivity.JumpAction.Nearby_AREA == areaType ? 1000 : 100;
            List stops = DsatDataLoader.findBusStopsWithinBuffer(point.getX(), point.getY(), radius);
            activity.runOnUiThread(new NearbyResultRunnable(this, stops));
        } catch (DownloadException error) {
            error.printStackTrace();
            activity.runOnUiThread(new ErrorRunnable(this));
        }
    }
}
