/*
 * Tapping the camera timeout view retries by asking the activity to show the camera panel again.
 */
package com.rennolin.dsatmobile.activity.index;

import android.view.View;

class TimeoutRetryListener implements View.OnClickListener{

	//thread
	final ShowTimeoutRunnable timeout; 	
	
	TimeoutRetryListener(ShowTimeoutRunnable timeout){
		this.timeout = timeout;	
	}
	
	@Override
	public void onClick(View arg0) {
		timeout.listener.activity.showCamPanel();
	}

}
