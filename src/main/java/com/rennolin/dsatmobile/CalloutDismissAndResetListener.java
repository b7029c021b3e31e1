/*
 * On click, stops the activity's timeout and then dismisses the map view's callout, in that order.
 */
package com.rennolin.dsatmobile;

import android.view.View;

class CalloutDismissAndResetListener implements View.OnClickListener {

	final BasisMapActivity activity;

	CalloutDismissAndResetListener(BasisMapActivity basisMapActivity) {
		activity = basisMapActivity;

	}

	public void onClick(View v) {
		activity.stopTimeOut();
		activity.mapView.getCallout().dismiss();
	}
}
