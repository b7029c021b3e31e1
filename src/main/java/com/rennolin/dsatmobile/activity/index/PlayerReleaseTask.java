/*
 * Stops the given player's playback first and only then releases it.
 */
package com.rennolin.dsatmobile.activity.index;

import com.rennolin.dsatmobile.widget.StandardPlayer;

class PlayerReleaseTask implements Runnable {
	final CamController owner;
	final StandardPlayer player;

	PlayerReleaseTask(CamController owner, StandardPlayer player) {
		this.owner = owner;
		this.player = player;
	}

	@Override
	public void run() {
		player.stopPlayback();
		player.releasePlayer();
	}
}
