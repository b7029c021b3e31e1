/*
 * Starts the activity's nearby search in bus-stop mode, JumpAction.Nearby, when the nearby button
 * is clicked.
 */
package com.rennolin.dsatmobile.activity.destination;

import android.view.View;

import com.rennolin.dsatmobile.activity.pointToPoint.PToPSelectAreaActivity;

class NearbyClickListener implements View.OnClickListener {

    final DestinationActivity activity;

    NearbyClickListener(DestinationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startNearbySearch(PToPSelectAreaActivity.JumpAction.Nearby);
    }
}
