/*
 * Checks the StandardPlayer inside the given layout and, if it is not playing, schedules a
 * PlayerStartRunnable on that player to begin playback one second later.
 */
package com.rennolin.dsatmobile.activity.pavement;

import android.widget.LinearLayout;

import com.rennolin.dsatmobile.R;
import com.rennolin.dsatmobile.widget.StandardPlayer;

class PlayerCheckRunnable implements Runnable{

    final PavementActivity.RefreshThread holder;
    final LinearLayout layout;

    PlayerCheckRunnable(PavementActivity.RefreshThread holder, LinearLayout layout) {
        this.holder = holder;
        this.layout = layout;
    }

    @Override
    public void run() {
        StandardPlayer player = (StandardPlayer) layout.findViewById(R.id.standardPlayer);
        if (!player.isPlaying()) {
            // postDelayed runs the start on the player view's handler after 1000 ms; a player that
            // is already playing is left alone.
            player.postDelayed(new PlayerStartRunnable(this, player), 1000);
        }
    }
}
