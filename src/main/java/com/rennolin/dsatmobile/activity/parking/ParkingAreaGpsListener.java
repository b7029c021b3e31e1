/*
 * A click handler that opens ParkingGPSActivity from ParkingAreaActivity, but only when GPS is
 * enabled.
 */
package com.rennolin.dsatmobile.activity.parking;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.rennolin.dsatmobile.ActivityUiUtils;
import com.rennolin.dsatmobile.R;
import com.rennolin.dsatmobile.play.PlayService;

class ParkingAreaGpsListener implements View.OnClickListener {

    final ParkingAreaActivity activity;

    ParkingAreaGpsListener(ParkingAreaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        boolean isGpsEnabled = ActivityUiUtils.isGpsEnabled(activity);
        // With GPS off, a short toast is shown and the user stays on the area screen. No stop
        // command is sent in that case.
        if (!isGpsEnabled) {
            Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.no_gps), Toast.LENGTH_SHORT).show();
            return;
        }
        // This screen stops playback with type 2, while ParkingActivity uses type 0. The area
        // activity is then finished so the GPS screen replaces it.
        PlayService.sendCommand(activity, PlayService.ACTION_STOP, 2);
        Intent intent = new Intent();
        intent.setClass(activity, ParkingGPSActivity.class);
        activity.startActivity(intent);
        activity.finish();
    }
}
