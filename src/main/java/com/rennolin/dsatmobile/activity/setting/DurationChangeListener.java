/*
 * Shows the newly chosen voice duration in its preference summary followed by the Second string,
 * for example "30" and then that unit, and accepts the change by returning true.
 */
package com.rennolin.dsatmobile.activity.setting;

import android.preference.Preference;

import com.rennolin.dsatmobile.R;

class DurationChangeListener implements Preference.OnPreferenceChangeListener{

    final VoiceSettingActivity activity;

    DurationChangeListener(VoiceSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object o) {
        this.activity.durationPref.setSummary(o + " " + activity.getString(R.string.Second));
        return true;
    }
}
