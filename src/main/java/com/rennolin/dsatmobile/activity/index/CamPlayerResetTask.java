/*
 * UI-thread runnable that CamRotationThread posts when reading a row fails. It hides the row's
 * image, calls c() and then B() on the row's StandardPlayer, and shows the loading overlay again
 * until a later CamImageUpdater run hides it.
 */
package com.rennolin.dsatmobile.activity.index;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.rennolin.dsatmobile.R;
import com.rennolin.dsatmobile.widget.StandardPlayer;

class CamPlayerResetTask implements Runnable {
    //
    final CamController.CamRotationThread rotationThread;
    final LinearLayout row;

    CamPlayerResetTask(CamController.CamRotationThread thread, LinearLayout layout) {
        this.rotationThread = thread;
        this.row = layout;
    }

    @Override
    public void run() {
        // image view
        ImageView image = (ImageView) this.row.findViewById(R.id.image);
        image.setVisibility(View.GONE);
        //
        StandardPlayer player = (StandardPlayer) this.row.findViewById(R.id.standardPlayer);
        // 重置播放状态
        player.c();
        player.B();
        LinearLayout loadingView = (LinearLayout) this.row.findViewById(R.id.imageProgressBar);
        // Undoes the overlay hiding done by CamImageUpdater.
        loadingView.setVisibility(View.VISIBLE);
    }
}
