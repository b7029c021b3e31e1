/*
 * A dialog button handler for ParkingAreaActivity. It stores isPrompt as false in the given
 * preferences, then sends PlayService a play command with type 2.
 */
package com.rennolin.dsatmobile.activity.parking;

import android.content.DialogInterface;
import android.content.SharedPreferences;

import com.rennolin.dsatmobile.play.PlayService;

class ParkingAreaPromptDialogListener implements DialogInterface.OnClickListener {

    final ParkingAreaActivity activity;

    final SharedPreferences preferences;

    ParkingAreaPromptDialogListener(ParkingAreaActivity activity, SharedPreferences preferences) {
        this.activity = activity;
        this.preferences = preferences;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // commit() writes synchronously, so the cleared flag is saved before the play command is
        // sent.
        preferences.edit().putBoolean("isPrompt", false).commit();
        PlayService.sendCommand(activity, PlayService.ACTION_PLAY, 2);
    }
}
