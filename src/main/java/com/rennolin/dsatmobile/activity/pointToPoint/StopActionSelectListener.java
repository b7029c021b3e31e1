/*
 * Sends the tapped view's StopAction and the detail screen's route to PToPResultMapActivity, under
 * the extras "selectStopAction" and "pointToPointRoute".
 */
package com.rennolin.dsatmobile.activity.pointToPoint;

import android.content.Intent;
import android.view.View;

import com.rennolin.dsatmobile.enter.StopAction;

class StopActionSelectListener implements android.view.View.OnClickListener {
    final PToPResultInfoActivity activity;

    StopActionSelectListener(PToPResultInfoActivity pToPResultInfoActivity) {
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
