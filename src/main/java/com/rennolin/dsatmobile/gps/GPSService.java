/*
 * Keeps the last known location as a serialized LatLngEnter in the default shared preferences
 * under the key "latLngEnter". It also offers a fixed fallback point and can remove the stored
 * value.
 */
package com.rennolin.dsatmobile.gps;

import android.content.Context;
import android.preference.PreferenceManager;

import com.bj.utls.CodeUtils;

public class GPSService {
	
	public static String SERVICE_PACKAGE = "com.rennolin.dsatmobile.gps.IGPSService";
	public static String UPDATE_GPS = "UPDATE_GPS";
	
	public static boolean sIsSendBroadcase = false;
	
	public static LatLngEnter getDefaultLocationInfo(){
		return new LatLngEnter(22.203977d, 113.553821d);
	}
	
    public static LatLngEnter getLocationInfo(Context context){ 
    	try {
    		// Any exception, including a failed cast, is swallowed and the method returns null.
    		return (LatLngEnter) CodeUtils.getSerializable(PreferenceManager.getDefaultSharedPreferences(context),"latLngEnter");
		} catch (Exception e) {
		}
    	
    	return null;
    }
    
    /**
     * Always returns null, whether or not the removal succeeded.
     */
    public static LatLngEnter clearLocationInfo(Context context){ 
    	try {
    		PreferenceManager.getDefaultSharedPreferences(context).edit().remove("latLngEnter").commit();
		} catch (Exception e) {
		}
    	
    	return null;
    }
}
