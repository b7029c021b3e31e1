/*
 * Opens the result map focused on one stop. The tapped view's tag must be a StopAction, sent as
 * "selectStopAction" together with the detail screen's route.
 */
package com.rennolin.dsatmobile.activity.pointToPoint;

import android.content.Intent;
import android.view.View;

import com.rennolin.dsatmobile.enter.StopAction;

class StopActionDetailListener implements android.view.View.OnClickListener {
    final PToPResultInfoActivity activity;

    StopActionDetailListener(PToPResultInfoActivity pToPResultInfoActivity) {
        this.activity = pToPResultInfoActivity;
    }

    public void onClick(View view) {
        // Any tag type other than StopAction throws ClassCastException here.
        StopAction stopAction = (StopAction) view.getTag();
        Intent intent = new Intent();
        intent.putExtra("selectStopAction", stopAction);
        intent.putExtra("pointToPointRoute", this.activity.route);
        intent.setClass(this.activity, PToPResultMapActivity.class);
        this.activity.startActivity(intent);
    }
}
