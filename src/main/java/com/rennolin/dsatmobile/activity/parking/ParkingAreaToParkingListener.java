/*
 * A click handler that returns from ParkingAreaActivity to ParkingActivity. It first sends
 * PlayService a stop command with type 2, then starts the parking screen.
 */
package com.rennolin.dsatmobile.activity.parking;

import android.content.Intent;
import android.view.View;

import com.rennolin.dsatmobile.play.PlayService;

class ParkingAreaToParkingListener implements View.OnClickListener {

    final ParkingAreaActivity activity;

    ParkingAreaToParkingListener(ParkingAreaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        PlayService.sendCommand(activity, PlayService.ACTION_STOP, 2);
        Intent intent = new Intent();
        intent.setClass(activity, ParkingActivity.class);
        activity.startActivity(intent);
        // Finishing replaces the area screen instead of stacking it under ParkingActivity.
        activity.finish();
    }
}
