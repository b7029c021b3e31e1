package com.rennolin.dsatmobile.activity.index;

import com.rennolin.dsatmobile.widget.StandardPlayer;

class PlayerStartTask implements Runnable {
	final int index;
	final PlayerRestartTask owner;

	PlayerStartTask(PlayerRestartTask owner, int index) {
		this.owner = owner;
		this.index = index;
	}

	@Override
	public void run() {
		((StandardPlayer) owner.holder.camController.players.get(index))
				.startPlayback();
	}
}
