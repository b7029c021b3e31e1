/*
 * Opens PToPMapSearchActivity with only type "0" in the intent and no title;
 * EndSearchClickListener differs only in sending "1".
 */
package com.rennolin.dsatmobile.activity.pointToPoint;

import android.content.Intent;
import android.view.View;

class StartSearchClickListener implements View.OnClickListener {
	final PToPActivity activity;
	
	StartSearchClickListener(PToPActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent();
		intent.putExtra("type", "0");
		intent.setClass(activity, PToPMapSearchActivity.class);
		activity.startActivity(intent);
	}
	
}
