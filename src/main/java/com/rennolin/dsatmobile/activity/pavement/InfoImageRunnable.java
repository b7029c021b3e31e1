/*
 * Refreshes the camera view of the info activity. An m3u8 stream URL starts the player if it is
 * not already playing, and any other URL is loaded as a still image into the activity's image
 * view.
 */
package com.rennolin.dsatmobile.activity.pavement;

import com.rennolin.dsatmobile.theme.AppUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

class InfoImageRunnable implements Runnable {

    final PavementInfoActivity.InfoRefreshThread holder;

    InfoImageRunnable(PavementInfoActivity.InfoRefreshThread holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        if(AppUtils.isM3u8Url(holder.activity.cameraUrl)){
            // Checking isPlaying first stops repeated refreshes from restarting a stream that is
            // already running.
            if(!holder.activity.player.isPlaying()){
                holder.activity.player.startPlayback();
            }
        } else {
            ImageLoader.getInstance().displayImage(holder.activity.cameraUrl, holder.activity.imageView);
        }
    }
}
