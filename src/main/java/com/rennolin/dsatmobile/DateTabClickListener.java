/*
 * Switches TimeOutActivity to editing the end time. It shows toPicker and hides fromPicker, then
 * gives the "to" label the shape_tvbg background and the "from" label the shape background.
 * TimeTabClickListener does the reverse.
 */
package com.rennolin.dsatmobile;

import android.view.View;

class DateTabClickListener implements View.OnClickListener {

	final TimeOutActivity activity;

	DateTabClickListener(TimeOutActivity TimeOutActivity) {
		activity = TimeOutActivity;

	}

	public void onClick(View v) {
		activity.toPicker.setVisibility(View.VISIBLE);
		activity.fromPicker.setVisibility(View.GONE);
		activity.timeToView.setBackgroundResource(R.drawable.shape_tvbg);
		activity.timeFromView.setBackgroundResource(R.drawable.shape);
	}
}
