/*
 * Shows the camera feed for the CamThread's URL in the activity's pavement panel. An m3u8 URL goes
 * to the StandardPlayer, and any other URL is loaded into the image view by ImageLoader. In both
 * cases the progress layout is hidden afterwards.
 */
package com.rennolin.dsatmobile;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.rennolin.dsatmobile.theme.AppUtils;
import com.rennolin.dsatmobile.widget.StandardPlayer;
import com.nostra13.universalimageloader.core.ImageLoader;

class BusImageDisplayRunnable implements Runnable {

	final BasisMapActivity.CamThread info;

	BusImageDisplayRunnable(BasisMapActivity.CamThread camThread) {
		info = camThread;

	}

	public void run() {
		if (AppUtils.isM3u8Url(info.camUrl)) {
			StandardPlayer player = (StandardPlayer) info.activity.getPavementPanel().findViewById(R.id.standardPlayer);
			// Playback starts one second later and only if the player has not started yet, so
			// repeated runs do not restart it. The player is shown right away.
			if (!player.isStarted()) {
				player.postDelayed(new PlayerDelayedStartRunnable(this, player), 1000);
			}
			player.setVisibility(View.VISIBLE);
		} else {
			ImageView imageView = (ImageView) info.activity.getPavementPanel().findViewById(R.id.image);
			ImageLoader.getInstance().displayImage(info.camUrl, imageView);
			imageView.setVisibility(View.VISIBLE);
		}
		LinearLayout progressLayout = (LinearLayout) info.activity.getPavementPanel().findViewById(R.id.progressBar);
		progressLayout.setVisibility(View.GONE);
	}
}
