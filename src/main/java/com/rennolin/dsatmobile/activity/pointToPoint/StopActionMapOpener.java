/*
 * Starts PToPResultMapActivity for the stop whose StopAction is the tapped view's tag, together
 * with the route currently shown on the detail screen.
 */
package com.rennolin.dsatmobile.activity.pointToPoint;

import android.content.Intent;
import android.view.View;

import com.rennolin.dsatmobile.enter.StopAction;

class StopActionMapOpener implements android.view.View.OnClickListener {
    final PToPResultInfoActivity activity;

    StopActionMapOpener(PToPResultInfoActivity pToPResultInfoActivity) {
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
