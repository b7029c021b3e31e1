/*
 * Shows the activity's loading dialog on the UI thread as VersionCheckThread starts its check.
 */
package com.rennolin.dsatmobile.activity.index;

class ShowDialogRunnable implements Runnable {

	//thread
	final VersionCheckThread checker;
	
	ShowDialogRunnable(VersionCheckThread checker){
		this.checker = checker;
	}
	
	@Override
	public void run() {
		checker.activity.loadingDialog.show();
	}
}
