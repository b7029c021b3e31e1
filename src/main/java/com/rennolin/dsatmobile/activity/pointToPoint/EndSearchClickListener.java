/*
 * Opens PToPMapSearchActivity with only type "1" in the intent and no title;
 * StartSearchClickListener sends "0".
 */
package com.rennolin.dsatmobile.activity.pointToPoint;

import android.content.Intent;
import android.view.View;

class EndSearchClickListener implements View.OnClickListener {
	final PToPActivity activity;
	
	EndSearchClickListener(PToPActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent();
		intent.putExtra("type", "1");
		intent.setClass(activity, PToPMapSearchActivity.class);
		activity.startActivity(intent);
	}
	
}
