/*
 * Closes the activity's loading dialog on the UI thread once VersionCheckThread has finished its
 * check.
 */
package com.rennolin.dsatmobile.activity.index;

class DismissDialogRunnable implements Runnable {

	//thread
	final VersionCheckThread checker;
	
	DismissDialogRunnable(VersionCheckThread checker){
		this.checker = checker;
	}
	
	@Override
	public void run() {
		checker.activity.loadingDialog.dismiss();	
	}

}
