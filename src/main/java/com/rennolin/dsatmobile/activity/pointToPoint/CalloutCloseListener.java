/*
 * Closes the result map's callout popup when tapped; the activity's mapView must already be set.
 */
package com.rennolin.dsatmobile.activity.pointToPoint;

import android.view.View;

class CalloutCloseListener implements android.view.View.OnClickListener {
    final PToPResultMapActivity activity;

    CalloutCloseListener(PToPResultMapActivity pToPResultMapActivity) {
        this.activity = pToPResultMapActivity;
    }

    public void onClick(View view) {
        this.activity.mapView.getCallout().dismiss();
    }
}
