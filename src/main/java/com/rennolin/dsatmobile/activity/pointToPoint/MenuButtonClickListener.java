/*
 * Forwards any click on its view to PToPActivity.showMenu.
 */
package com.rennolin.dsatmobile.activity.pointToPoint;

import android.view.View;

class MenuButtonClickListener implements View.OnClickListener {
	final PToPActivity activity;
	
	MenuButtonClickListener(PToPActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view) {
		activity.showMenu();
	}
	
}
