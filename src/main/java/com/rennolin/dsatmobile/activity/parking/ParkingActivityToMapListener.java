/*
 * A click handler that leaves ParkingActivity for ParkingMapActivity, but only when a network
 * connection is available. When offline, it shows a short toast and stays on the current screen.
 */
package com.rennolin.dsatmobile.activity.parking;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.rennolin.dsatmobile.ActivityUiUtils;
import com.rennolin.dsatmobile.R;

class ParkingActivityToMapListener implements View.OnClickListener {

    final ParkingActivity activity;

    ParkingActivityToMapListener(ParkingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!ActivityUiUtils.isNetworkAvailable(activity)) {
            Toast.makeText(activity, activity.getString(R.string.PleaseOnline), Toast.LENGTH_SHORT).show();
            return;
        }
        // Unlike the area and GPS buttons, no PlayService stop command is sent before switching.
        // The current activity is finished once the map screen has been started.
        Intent intent = new Intent();
        intent.setClass(activity, ParkingMapActivity.class);
        activity.startActivity(intent);
        activity.finish();
    }
}
