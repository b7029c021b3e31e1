/*
 * Failure path of an ImageThread: hides the bus station image and shows a short toast through the
 * application context.
 */
package com.rennolin.dsatmobile;

import android.widget.Toast;

class BusImageErrorRunnable implements Runnable {

	final BasisMapActivity.ImageThread task;

	BusImageErrorRunnable(BasisMapActivity.ImageThread imageThread) {
		task = imageThread;

	}

	public void run() {
		task.activity.hideBusStationImage();
		Toast.makeText(task.activity.getApplicationContext(), "bus image can't display", Toast.LENGTH_SHORT).show();
	}
}
