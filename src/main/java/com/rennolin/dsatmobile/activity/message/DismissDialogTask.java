/*
 * Runs on the UI thread after each MessageUpdateThread finishes, whether it succeeded or failed,
 * to hide its loading dialog.
 */
package com.rennolin.dsatmobile.activity.message;

class DismissDialogTask implements Runnable {
	final MessageUpdateThread updateThread;

	DismissDialogTask(MessageUpdateThread thread) {
		updateThread = thread;
	}

	@Override
	public void run() {
		updateThread.activity.loadingDialog.dismiss();
	}

}
