/*
 * Shows a short toast asking the user to go online; MessageUpdateThread posts it to the UI thread
 * when an update throws.
 */
package com.rennolin.dsatmobile.activity.message;

import android.widget.Toast;

import com.rennolin.dsatmobile.R;

class OfflineToastTask implements Runnable {
	final MessageUpdateThread updateThread;

	OfflineToastTask(MessageUpdateThread thread) {
		updateThread = thread;
	}

	@Override
	public void run() {
		Toast toast = Toast.makeText(updateThread.activity.getApplicationContext(), updateThread.activity.getString(R.string.PleaseOnline), Toast.LENGTH_SHORT);
		toast.show();
	}

}
