/*
 * On click, starts PavementInfoActivity with pavementId set to the map's ID entry converted
 * through its string form to a long.
 */
package com.rennolin.dsatmobile.activity.index;

import android.content.Intent;
import android.view.View;

import com.rennolin.dsatmobile.activity.pavement.PavementInfoActivity;

import java.util.Map;

class PavementInfoLauncher implements View.OnClickListener {
	final CamController owner;
	final Map pavementData;

	PavementInfoLauncher(CamController owner, Map pavementData) {
		this.owner = owner;
		this.pavementData = pavementData;
	}

	@Override
	public void onClick(View v) {
		Intent it = new Intent(owner.activity, PavementInfoActivity.class);
		// For an ID entry whose string form is 42, the extra is 42L; a missing or non-numeric
		// entry throws when clicked.
		it.putExtra("pavementId",
				Long.valueOf(pavementData
						.get("ID").toString()));
		owner.activity.startActivity(it);
	}
}
