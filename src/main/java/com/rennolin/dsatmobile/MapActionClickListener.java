/*
 * Click handler that calls the activity's hideTimeOut, whichever view was clicked.
 */
package com.rennolin.dsatmobile;

import android.view.View;

class MapActionClickListener implements View.OnClickListener {

	final BasisMapActivity activity;

	MapActionClickListener(BasisMapActivity basisMapActivity) {
		activity = basisMapActivity;

	}

	public void onClick(View v) {
		activity.hideTimeOut();
	}
}
