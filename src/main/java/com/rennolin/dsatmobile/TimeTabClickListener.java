/*
 * Switches TimeOutActivity to editing the start time. It shows fromPicker and hides toPicker, then
 * gives the "from" label the shape_tvbg background and the "to" label the plain shape, the reverse
 * of DateTabClickListener.
 */
package com.rennolin.dsatmobile;

import android.view.View;

class TimeTabClickListener implements View.OnClickListener {

	final TimeOutActivity activity;

	TimeTabClickListener(TimeOutActivity TimeOutActivity) {
		activity = TimeOutActivity;

	}

	public void onClick(View v) {
		activity.toPicker.setVisibility(View.GONE);
		activity.fromPicker.setVisibility(View.VISIBLE);
		activity.timeFromView.setBackgroundResource(R.drawable.shape_tvbg);
		activity.timeToView.setBackgroundResource(R.drawable.shape);
	}
}
