/*
 * Opens VoiceSettingActivity from the voice entry in settings, returning false so the click is not
 * marked as handled and default preference handling continues.
 */
package com.rennolin.dsatmobile.activity.setting;

import android.content.Intent;
import android.preference.Preference;

class VoiceSettingClickListener implements Preference.OnPreferenceClickListener{

    final SetActivity activity;

    VoiceSettingClickListener(SetActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        Intent intent = new Intent(activity, VoiceSettingActivity.class);
        activity.startActivity(intent);
        return false;
    }
}
