/*
 * Click listener that finishes the activity it was built with. ActivityUiUtils.showBackButton uses
 * it for the back icon.
 */
package com.rennolin.dsatmobile;

import android.app.Activity;
import android.view.View;

final class FinishOnClickListener2 implements View.OnClickListener {
	final Activity activity;

	FinishOnClickListener2(Activity pActivity) {
		activity = pActivity;
	}

	public void onClick(View v) {
		activity.finish();
	}
}
