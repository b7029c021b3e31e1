/*
 * Idle-timeout callback for the camera panel that posts ShowTimeoutRunnable, so the panel switches
 * to its timeout view on the UI thread.
 */
package com.rennolin.dsatmobile.activity.index;

import com.rennolin.dsatmobile.activity.IdleTimeoutThread;

class TimeoutListener implements IdleTimeoutThread.IdleTimeoutListener {

	//IndexActivity
	final IndexActivity activity;
	
	TimeoutListener(IndexActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onIdle() {		
		activity.runOnUiThread(new ShowTimeoutRunnable(this));
	}
}
