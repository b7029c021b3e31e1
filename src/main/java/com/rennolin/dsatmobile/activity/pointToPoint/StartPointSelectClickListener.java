/*
 * Opens PToPSelectAreaActivity with type "0" and the point-to-point title, so a point can be
 * chosen by area; EndPointSelectClickListener differs only in sending "1".
 */
package com.rennolin.dsatmobile.activity.pointToPoint;

import android.content.Intent;
import android.view.View;

import com.rennolin.dsatmobile.R;

class StartPointSelectClickListener implements View.OnClickListener {
	final PToPActivity activity;
	
	StartPointSelectClickListener(PToPActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent();
		intent.putExtra("type", "0");
		intent.putExtra("titleString", activity.getString(R.string.menu_bus_point_to_point));
		intent.setClass(activity, PToPSelectAreaActivity.class);
		activity.startActivity(intent);
	}
	
}
