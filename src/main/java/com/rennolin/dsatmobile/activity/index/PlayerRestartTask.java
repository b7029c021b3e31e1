/*
 * Restarts the camera area: it shows the camera list again and swaps the CamRotationThread for a
 * fresh one. It then posts a start to each player whose state is 0 or 7.
 */
package com.rennolin.dsatmobile.activity.index;

import com.rennolin.dsatmobile.widget.StandardPlayer;

class PlayerRestartTask implements Runnable {
	final CamRefreshThread holder;

	PlayerRestartTask(CamRefreshThread holder) {
		this.holder = holder;
	}

	public void run() {

		holder.camController.showCamList();

		// The old thread is told to stop through its flag before the new one starts, so only one
		// thread stays referenced.
		if (holder.camController.rotationThread != null) {
			holder.camController.rotationThread.running = false;
			holder.camController.rotationThread = null;
		}

		holder.camController.rotationThread = holder.camController.new CamRotationThread();
		holder.camController.rotationThread.start();
		StandardPlayer player;

		for (int i = 0; i < holder.camController.players.size(); i++) {
			player = holder.camController.players.get(i);

			// 0 和 7 状态下的播放器需要重新开始播放
			if (player.getCurrentState() == 0
					|| player.getCurrentState() == 7) {
				// The index is passed instead of the player, and the player is looked up again
				// when the task runs.
				player.post(new PlayerStartTask(this, i));
			}
		}
	}
}
