/*
 * Reruns the nearby search of PToPMapSearchActivity, through searchNearby, each time its view is
 * clicked.
 */
package com.rennolin.dsatmobile.activity.pointToPoint;

import android.view.View;

class ReloadClickListener implements View.OnClickListener {
	final PToPMapSearchActivity activity;
	
	ReloadClickListener(PToPMapSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.searchNearby();
	}
	
}
