/*
 * Background thread that downloads camera XML through DsatDataLoader. It then posts
 * PlayerRestartTask to the UI thread, or ShowPlayerViewTask if the download throws
 * DownloadException.
 */
package com.rennolin.dsatmobile.activity.index;

import com.bj.exception.DownloadException;
import com.rennolin.dsatmobile.DsatDataLoader;

/**
 * 摄像头数据刷新线程
 */
class CamRefreshThread extends Thread {
    final CamController camController;

    CamRefreshThread(CamController controller) {
        this.camController = controller;
    }

    @Override
    public void run() {
        try {
            // 下载摄像头数据
            DsatDataLoader.downloadCameraXml();
            // Checked after the download because stopCams may run meanwhile; the failure path
            // posts without this check.
            if (this.camController.camsVisible == false) {
                return;
            }
            // 数据下载时间较长，中途可能会被切换,
            this.camController.activity.runOnUiThread(new PlayerRestartTask(this));
        } catch (DownloadException e) {
            e.printStackTrace();
            this.camController.activity.runOnUiThread(new ShowPlayerViewTask(this));
        }
    }
}
