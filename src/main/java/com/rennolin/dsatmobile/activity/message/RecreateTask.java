/*
 * Recreates MessageActivity; onResume posts it when the static needsRefresh flag was set.
 */
package com.rennolin.dsatmobile.activity.message;

class RecreateTask implements Runnable {
	final MessageActivity activity;

	RecreateTask(MessageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.recreate();
	}
}
