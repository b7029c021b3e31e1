/*
 * Starts playback on the given StandardPlayer when run; PlayerCheckRunnable schedules it one
 * second after finding the player idle.
 */
package com.rennolin.dsatmobile.activity.pavement;

import com.rennolin.dsatmobile.widget.StandardPlayer;

class PlayerStartRunnable implements Runnable{

    final PlayerCheckRunnable holder;
    final StandardPlayer player;

    PlayerStartRunnable(PlayerCheckRunnable holder, StandardPlayer player) {

        this.holder = holder;
        this.player = player;
    }

    @Override
    public void run() {
        player.startPlayback();
    }
}
