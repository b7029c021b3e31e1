/*
 * A dialog button handler that starts PlayService with an explicit intent. The intent carries the
 * service action string, ACTION set to "PLAY" and TYPE set to 0.
 */
package com.rennolin.dsatmobile.activity.parking;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;

import com.rennolin.dsatmobile.play.PlayService;

class ParkingMapPlayServiceListener implements DialogInterface.OnClickListener {

    final ParkingMapActivity activity;

    ParkingMapPlayServiceListener(ParkingMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(activity, PlayService.class);
        intent.setAction("com.rennolin.dsatmobile.play.IPlayService");
        intent.putExtra("ACTION", "PLAY");
        intent.putExtra("TYPE", 0);
        // From Android O onward, startForegroundService is used so the service may start even
        // while the app is in the background. Earlier releases use plain startService.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            activity.startForegroundService(intent);
        else
            activity.startService(intent);
    }
}
