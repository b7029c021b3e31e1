/*
 * Tapping the parking timeout view retries by asking the activity to show the parking panel again.
 */
package com.rennolin.dsatmobile.activity.index;

import android.view.View;

class NoNetworkRetryListener implements View.OnClickListener{

	//thread
	final ShowNoNetworkRunnable noNetwork; 	
	
	NoNetworkRetryListener(ShowNoNetworkRunnable noNetwork){
		this.noNetwork = noNetwork;	
	}
	
	@Override
	public void onClick(View arg0) {
		noNetwork.listener.activity.showParkingPanel();
	}

}
