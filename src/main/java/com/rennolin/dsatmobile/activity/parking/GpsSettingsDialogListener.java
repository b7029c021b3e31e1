/*
 * Dialog button handler that clears the saved "isPrompt" flag and then sends PlayService a play
 * command for the GPS parking screen.
 */
package com.rennolin.dsatmobile.activity.parking;

import android.content.DialogInterface;
import android.content.SharedPreferences;

import com.rennolin.dsatmobile.play.PlayService;

class GpsSettingsDialogListener implements DialogInterface.OnClickListener
{
  final ParkingGPSActivity activity;
  final SharedPreferences preferences;
  
  GpsSettingsDialogListener(ParkingGPSActivity activity, SharedPreferences preferences)
  {
    this.activity = activity;
    this.preferences = preferences;
  }

  @Override
  public void onClick(DialogInterface dialog, int which)
  {
    // commit() writes the preference synchronously, so the flag is stored before the play command
    // below is sent.
    preferences.edit().putBoolean("isPrompt", false).commit();

    PlayService.sendCommand(activity, PlayService.ACTION_PLAY, 1);
  }
}
