/*
 * Opens the result map for the route on the detail screen, passing it as "pointToPointRoute".
 * Unlike the stop action listeners, it sends no "selectStopAction".
 */
package com.rennolin.dsatmobile.activity.pointToPoint;

import android.content.Intent;
import android.view.View;

class ResultMapOpenListener implements android.view.View.OnClickListener {
    final PToPResultInfoActivity activity;

    ResultMapOpenListener(PToPResultInfoActivity pToPResultInfoActivity) {
        this.activity = pToPResultInfoActivity;
    }

    public void onClick(View view) {
        Intent intent = new Intent();
        intent.putExtra("pointToPointRoute", this.activity.route);
        intent.setClass(this.activity, PToPResultMapActivity.class);
        this.activity.startActivity(intent);
    }
}
