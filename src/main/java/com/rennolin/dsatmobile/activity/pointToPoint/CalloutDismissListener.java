/*
 * Dismisses the callout on the result map's view when tapped, with the same effect as
 * CalloutCloseListener.
 */
package com.rennolin.dsatmobile.activity.pointToPoint;

import android.view.View;

class CalloutDismissListener implements android.view.View.OnClickListener {
    final PToPResultMapActivity activity;

    CalloutDismissListener(PToPResultMapActivity pToPResultMapActivity) {
        this.activity = pToPResultMapActivity;
    }

    public void onClick(View view) {
        this.activity.mapView.getCallout().dismiss();
    }
}
