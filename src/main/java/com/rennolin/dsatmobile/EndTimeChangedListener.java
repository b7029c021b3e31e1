/*
 * When the end-time picker changes, writes its hour and minute into the "to" label. It then saves
 * the range "from - to" through SettingsStore.setTimeout.
 */
package com.rennolin.dsatmobile;

import android.widget.TimePicker;

import com.rennolin.dsatmobile.settings.SettingsStore;

class EndTimeChangedListener implements TimePicker.OnTimeChangedListener {

	final TimeOutActivity activity;

	EndTimeChangedListener(TimeOutActivity TimeOutActivity) {
		activity = TimeOutActivity;

	}

	public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {
		// No zero padding is added, so 9:05 shows as "9:5", and the saved range uses the same
		// text.
		activity.timeToView.setText((activity.toPicker.getCurrentHour() + ":" + activity.toPicker.getCurrentMinute()));
		String timeToRange = activity.timeFromView.getText() + " - " + activity.timeToView.getText();
		SettingsStore.setTimeout(activity, timeToRange);
	}
}
