/*
 * First step posted by MessageUpdateThread: shows the non-cancelable loading dialog on the UI
 * thread.
 */
package com.rennolin.dsatmobile.activity.message;

class ShowDialogTask implements Runnable {
	final MessageUpdateThread updateThread;

	ShowDialogTask(MessageUpdateThread thread) {
		updateThread = thread;
	}

	@Override
	public void run() {
		updateThread.activity.loadingDialog.show();
	}

}
