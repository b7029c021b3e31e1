/*
 * Click handler that dismisses the map callout, then stops the activity's timeout, and finally
 * calls its closeLoadCam.
 */
package com.rennolin.dsatmobile;

import android.view.View;

class CalloutHideAndRefreshListener implements View.OnClickListener {

	final BasisMapActivity activity;

	CalloutHideAndRefreshListener(BasisMapActivity basisMapActivity) {
		activity = basisMapActivity;

	}

	public void onClick(View v) {
		activity.mapView.getCallout().dismiss();

		activity.stopTimeOut();

		activity.closeLoadCam();
	}
}
