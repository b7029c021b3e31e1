/*
 * Opens the PavementActivity screen from the controller's activity on each click, with no extras
 * in the intent.
 */
package com.rennolin.dsatmobile.activity.index;

import android.content.Intent;
import android.view.View;

import com.rennolin.dsatmobile.activity.pavement.PavementActivity;

class PavementClickListener implements View.OnClickListener {
	final CamController owner;

	PavementClickListener(CamController owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		intent.setClass(owner.activity, PavementActivity.class);
		owner.activity.startActivity(intent);
	}
}
