/*
 * Opens PavementInfoActivity for the attribute map stored as the clicked view's tag. The "ID"
 * value is turned into text and parsed to a Long for "pavementId", so 42 or "42" both give 42. A
 * missing ID throws a NullPointerException.
 */
package com.rennolin.dsatmobile;

import android.content.Intent;
import android.view.View;

import com.rennolin.dsatmobile.activity.pavement.PavementInfoActivity;

import java.util.Map;

class PavementTagClickListener implements View.OnClickListener {

	final BasisMapActivity activity;

	PavementTagClickListener(BasisMapActivity basisMapActivity) {
		activity = basisMapActivity;

	}

	public void onClick(View v) {
		final Map<String, Object> map = (Map<String, Object>) v.getTag();
		Intent intent = new Intent(activity, PavementInfoActivity.class);
		intent.putExtra("pavementId", Long.valueOf(map.get("ID").toString()));
		activity.startActivity(intent);
	}
}
