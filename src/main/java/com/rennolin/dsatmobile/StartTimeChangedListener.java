/*
 * When the start-time picker changes, writes fromPicker's hour and minute into the "from" label.
 * It then saves "from - to" through SettingsStore.setTimeout, mirroring EndTimeChangedListener.
 */
package com.rennolin.dsatmobile;

import android.widget.TimePicker;

import com.rennolin.dsatmobile.settings.SettingsStore;

class StartTimeChangedListener implements TimePicker.OnTimeChangedListener {

	final TimeOutActivity activity;

	StartTimeChangedListener(TimeOutActivity TimeOutActivity) {
		activity = TimeOutActivity;

	}

	public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {
		// No zero padding: 8:30 stays "8:30", but 8:05 becomes "8:5".
		activity.timeFromView.setText((activity.fromPicker.getCurrentHour() + ":" + activity.fromPicker.getCurrentMinute()));
		String timeFromRange = activity.timeFromView.getText() + " - " + activity.timeToView.getText();
		SettingsStore.setTimeout(activity, timeFromRange);
	}
}
