/*
 * When run, hands the bitmap loaded by an ImageThread to its activity's showBusStationImage.
 */
package com.rennolin.dsatmobile;

import android.graphics.Bitmap;

class BusImageSetRunnable implements Runnable {

	final BasisMapActivity.ImageThread task;
	final Bitmap bitmap;

	BusImageSetRunnable(BasisMapActivity.ImageThread imageThread, Bitmap pBitmap) {
		task = imageThread;
		bitmap = pBitmap;

	}

	public void run() {
		task.activity.showBusStationImage(bitmap);
	}
}
