/*
 * A dialog button handler for ParkingMapActivity. It first stores isPrompt as false in the given
 * preferences. It then starts PlayService with the same intent ParkingMapPlayServiceListener
 * builds: the service action string, ACTION "PLAY" and TYPE 0.
 */
package com.rennolin.dsatmobile.activity.parking;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;

import com.rennolin.dsatmobile.play.PlayService;

class ParkingMapPromptPlayListener implements DialogInterface.OnClickListener {

    final ParkingMapActivity activity;

    final SharedPreferences preferences;

    ParkingMapPromptPlayListener(ParkingMapActivity activity, SharedPreferences preferences) {
        this.activity = activity;
        this.preferences = preferences;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // commit() writes synchronously, so the cleared flag is saved before the service is asked
        // to play.
        preferences.edit().putBoolean("isPrompt", false).commit();
        Intent intent = new Intent(activity, PlayService.class);
        intent.setAction("com.rennolin.dsatmobile.play.IPlayService");
        intent.putExtra("ACTION", "PLAY");
        intent.putExtra("TYPE", 0);
        // From Android O onward, startForegroundService is used so the service may start even
        // while the app is in the background. Earlier releases use startService.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            activity.startForegroundService(intent);
        else {
            activity.startService(intent);
        }
    }
}
