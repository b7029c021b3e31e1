/*
 * Opens PToPSelectAreaActivity with type "1" and the point-to-point title, so a point can be
 * chosen by area; StartPointSelectClickListener sends "0" instead.
 */
package com.rennolin.dsatmobile.activity.pointToPoint;

import android.content.Intent;
import android.view.View;

import com.rennolin.dsatmobile.R;

class EndPointSelectClickListener implements View.OnClickListener {
	final PToPActivity activity;
	
	EndPointSelectClickListener(PToPActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent();
		intent.putExtra("type", "1");
		intent.putExtra("titleString", activity.getString(R.string.menu_bus_point_to_point));
		intent.setClass(activity, PToPSelectAreaActivity.class);
		activity.startActivity(intent);
	}
	
}
