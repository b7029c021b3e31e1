/*
 * Dialog button that turns off the start-playback prompt. It stores "isPrompt" as false, the key
 * ParkingMapActivity also reads to skip its question, then sends PlayService the play command with
 * 0.
 */
package com.rennolin.dsatmobile.activity.parking;

import android.content.DialogInterface;
import android.content.SharedPreferences;

import com.rennolin.dsatmobile.play.PlayService;

class PromptDisableListener implements DialogInterface.OnClickListener {
	final ParkingActivity activity;
	final SharedPreferences preferences;

	PromptDisableListener(ParkingActivity activity, SharedPreferences preferences) {
		this.activity = activity;
		this.preferences = preferences;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		this.preferences.edit().putBoolean("isPrompt",false).commit();
		PlayService.sendCommand(this.activity, PlayService.ACTION_PLAY, 0);
	}
}
