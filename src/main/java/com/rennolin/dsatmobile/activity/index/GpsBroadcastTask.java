/*
 * Timer task that, while GPSService's broadcast flag is set, sends a broadcast carrying the
 * UPDATE_GPS action and the location info from GPSService.getLocationInfo.
 */
package com.rennolin.dsatmobile.activity.index;

import android.content.Intent;

import com.rennolin.dsatmobile.gps.GPSService;

import java.util.TimerTask;

class GpsBroadcastTask extends TimerTask{

	//IndexActivity
	final IndexActivity activity;
	
	GpsBroadcastTask(IndexActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void run(){
		if(GPSService.sIsSendBroadcase){			
			Intent intent = new Intent(GPSService.SERVICE_PACKAGE);
			intent.putExtra("ACTION", GPSService.UPDATE_GPS);
			intent.putExtra("latLngEnter", GPSService.getLocationInfo(activity));
			activity.sendBroadcast(intent);
		}
	}

}
