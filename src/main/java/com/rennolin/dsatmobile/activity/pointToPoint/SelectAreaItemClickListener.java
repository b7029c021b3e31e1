/*
 * Each instance is bound to one Area. A click opens PToPSelectBusActivity for that area and
 * forwards the activity's type, title and jumpAction so that the bus list opens with the same
 * settings.
 */
package com.rennolin.dsatmobile.activity.pointToPoint;

import android.content.Intent;
import android.view.View;

import com.rennolin.dsatmobile.enter.Area;

class SelectAreaItemClickListener implements View.OnClickListener {
	final Area area;
	final PToPSelectAreaActivity activity;
	
	SelectAreaItemClickListener(PToPSelectAreaActivity activity, Area area) {
		this.activity = activity;
		this.area = area;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		intent.putExtra("area", area);
		intent.putExtra("type", activity.type);
		intent.putExtra("titleString", activity.titleString);
		intent.putExtra("JumpAction", activity.jumpAction);
		intent.setClass(activity, PToPSelectBusActivity.class);
		activity.startActivity(intent);
	}
	
}
