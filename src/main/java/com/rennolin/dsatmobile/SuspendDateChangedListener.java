/*
 * On each date change, writes the picked date into the activity's timeText. It then saves it
 * twice: through SettingsStore.setTimeoutForOnce and as "suspendUntil" in the PrefsFile
 * preferences.
 */
package com.rennolin.dsatmobile;

import android.content.SharedPreferences;
import android.widget.DatePicker;

import com.rennolin.dsatmobile.settings.SettingsStore;

class SuspendDateChangedListener implements DatePicker.OnDateChangedListener {

	final TimeOutForOnceActivity activity;

	SuspendDateChangedListener(TimeOutForOnceActivity TimeOutForonceActivity) {
		activity = TimeOutForonceActivity;

	}

	public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

		// DatePicker months are zero-based, hence the +1. A monthOfYear of 2 and a day of 5 give
		// "<year>-3-5", without zero padding.
		activity.timeText.setText(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth);

		String timeoutForOnce = (String) activity.timeText.getText();
		SettingsStore.setTimeoutForOnce(activity, timeoutForOnce);

		SharedPreferences.Editor editor = activity.getSharedPreferences("PrefsFile", 0).edit();
		editor.putString("suspendUntil", (String) activity.timeText.getText());
		editor.commit();

	}
}
