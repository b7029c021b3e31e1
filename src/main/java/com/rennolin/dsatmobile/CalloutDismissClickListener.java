/*
 * Click handler that only dismisses the map view's callout. Unlike the sibling callout listeners,
 * it does not call stopTimeOut.
 */
package com.rennolin.dsatmobile;

import android.view.View;

class CalloutDismissClickListener implements View.OnClickListener {

	final BasisMapActivity activity;

	CalloutDismissClickListener(BasisMapActivity basisMapActivity) {
		activity = basisMapActivity;

	}

	public void onClick(View v) {
		activity.mapView.getCallout().dismiss();
	}
}
