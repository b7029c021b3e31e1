/*
 * On click, opens the map-based stop search with type "0", the same type value the area picker is
 * given. The destination screen stays open beneath it.
 */
package com.rennolin.dsatmobile.activity.destination;

import android.content.Intent;
import android.view.View;

import com.rennolin.dsatmobile.activity.pointToPoint.PToPMapSearchActivity;

class MapSearchClickListener implements View.OnClickListener {
	final DestinationActivity activity;

	MapSearchClickListener(DestinationActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent i = new Intent();
		i.putExtra("type", "0");
		i.setClass(this.activity, PToPMapSearchActivity.class);
		this.activity.startActivity(i);
	}
}
