/*
 * Run through ThreadUtils.execute by loadData, this downloads the camera XML and then posts
 * PopulateRunnable to build the list. On DownloadException it only closes the loading dialog, so
 * the list stays empty.
 */
package com.rennolin.dsatmobile.activity.pavement;

import com.bj.exception.DownloadException;
import com.britetix.util.ThreadUtils;
import com.rennolin.dsatmobile.DsatDataLoader;

class LoadDataRunnable implements Runnable {
    final PavementActivity activity;
    LoadDataRunnable(PavementActivity activity) {
        this.activity = activity;
    }
    @Override
    public void run() {
        try {
            DsatDataLoader.downloadCameraXml();
            ThreadUtils.post(new PopulateRunnable(this));
        } catch (DownloadException e) {
            e.printStackTrace();
            activity.loadingDialog.dismiss();   // posts itself to the UI thread
        }
    }
}
