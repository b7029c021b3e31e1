/*
 * Same navigation as PavementTagClickListener, but the attribute map is read from the activity's
 * pavementCallout tag instead of the clicked view. That tag must already hold the pavement's map
 * with an "ID" entry.
 */
package com.rennolin.dsatmobile;

import android.content.Intent;
import android.view.View;

import com.rennolin.dsatmobile.activity.pavement.PavementInfoActivity;

import java.util.Map;

class PavementViewClickListener implements View.OnClickListener {

	final BasisMapActivity activity;

	PavementViewClickListener(BasisMapActivity basisMapActivity) {
		activity = basisMapActivity;

	}

	public void onClick(View v) {
		final Map<String, Object> map = (Map<String, Object>) activity.pavementCallout.getTag();
		Intent intent = new Intent(activity, PavementInfoActivity.class);
		intent.putExtra("pavementId", Long.valueOf(map.get("ID").toString()));
		activity.startActivity(intent);
	}
}
