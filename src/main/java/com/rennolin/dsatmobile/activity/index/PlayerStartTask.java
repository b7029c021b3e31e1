/*
 * Starts playback on the player at the stored index, reading the controller's player list only
 * when the task runs, so the list must still hold that index.
 */
package com.rennolin.dsatmobile.activity.index;

class PlayerStartTask implements Runnable {
	final int index;
	final PlayerRestartTask owner;

	PlayerStartTask(PlayerRestartTask owner, int index) {
		this.owner = owner;
		this.index = index;
	}

	@Override
	public void run() {
		owner.holder.camController.players.get(index)
				.startPlayback();
	}
}
