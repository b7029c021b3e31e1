/*
 * Click handler that dismisses the callout open on PToPResultMapActivity's map view, exactly as
 * the A to D listeners do.
 */
package com.rennolin.dsatmobile.activity.pointToPoint;

import android.view.View;

class ResultCalloutCloseListenerE implements View.OnClickListener {
    final PToPResultMapActivity activity;

    ResultCalloutCloseListenerE(PToPResultMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View arg0) {
        activity.mapView.getCallout().dismiss();
    }

}
