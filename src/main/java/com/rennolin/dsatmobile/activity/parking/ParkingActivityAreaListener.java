/*
 * A click handler that switches from ParkingActivity to ParkingAreaActivity. It first sends
 * PlayService a stop command with type 0, then starts the area screen.
 */
package com.rennolin.dsatmobile.activity.parking;

import android.content.Intent;
import android.view.View;

import com.rennolin.dsatmobile.play.PlayService;

class ParkingActivityAreaListener implements View.OnClickListener {

    final ParkingActivity activity;

    ParkingActivityAreaListener(ParkingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        PlayService.sendCommand(activity, PlayService.ACTION_STOP, 0);
        Intent intent = new Intent();
        intent.setClass(activity, ParkingAreaActivity.class);
        activity.startActivity(intent);
        // Finishing here replaces the current screen instead of stacking a second one under the
        // new activity.
        activity.finish();
    }
}
