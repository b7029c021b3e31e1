/*
 * Copies a newly chosen car park count into the summary of the voice setting screen's preference;
 * returning true lets the preference store the new value.
 */
package com.rennolin.dsatmobile.activity.setting;

import android.preference.Preference;

class CarParkNumChangeListener implements Preference.OnPreferenceChangeListener{

    final VoiceSettingActivity activity;

    CarParkNumChangeListener(VoiceSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object o) {
        this.activity.carParkNumPref.setSummary(o.toString());
        return true;
    }
}
