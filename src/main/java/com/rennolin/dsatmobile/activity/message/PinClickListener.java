/*
 * Pins the activity's current category by storing it as "markCategoryId" in default preferences,
 * which refreshList compares to choose the pinned icon, then switches the secondary right icon to
 * the pinned image.
 */
package com.rennolin.dsatmobile.activity.message;

import android.preference.PreferenceManager;
import android.view.View;

import com.rennolin.dsatmobile.ActivityUiUtils;
import com.rennolin.dsatmobile.R;

class PinClickListener implements View.OnClickListener {

	final MessageActivity activity;

	PinClickListener(MessageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// 收藏起来
		PreferenceManager.getDefaultSharedPreferences(activity).edit().putString("markCategoryId", activity.categoryId).commit();
		ActivityUiUtils.setSecondaryRightIcon(this.activity, R.drawable.btnpinned_3x);
	}
}
