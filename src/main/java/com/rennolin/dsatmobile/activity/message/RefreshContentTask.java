/*
 * Runs on the UI thread after a successful update: reloads the list from the database, then the
 * unread badges.
 */
package com.rennolin.dsatmobile.activity.message;

class RefreshContentTask implements Runnable {
	final MessageUpdateThread updateThread;

	RefreshContentTask(MessageUpdateThread thread) {
		updateThread = thread;
	}

	@Override
	public void run() {
		updateThread.activity.refreshList();
		updateThread.activity.updateUnreadCounts();
	}

}
