/*
 * Posted by BusImageDisplayRunnable with a one-second delay. When run, it calls startPlayback on
 * the StandardPlayer it was given.
 */
package com.rennolin.dsatmobile;

import com.rennolin.dsatmobile.widget.StandardPlayer;

class PlayerDelayedStartRunnable implements Runnable {

	final BusImageDisplayRunnable owner;
	final StandardPlayer player;

	PlayerDelayedStartRunnable(BusImageDisplayRunnable busImageDisplayRunnable, StandardPlayer standardPlayer) {
		owner = busImageDisplayRunnable;
		player = standardPlayer;

	}

	public void run() {
		player.startPlayback();
	}
}
