/*
 * Click handler that starts SetActivity from the index activity with no extras.
 */
package com.rennolin.dsatmobile.activity.index;

import android.content.Intent;
import android.view.View;

import com.rennolin.dsatmobile.activity.setting.SetActivity;

/**
 * 系统设置
 *
 */
class SettingsClickListener implements View.OnClickListener{

	//父
	final IndexActivity activity;
	SettingsClickListener(IndexActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, SetActivity.class);
		activity.startActivity(intent);
	}

}
