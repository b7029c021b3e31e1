/*
 * Opens NotificationCategSettingActivity from the push entry in settings. The false return marks
 * the click as not consumed, so default preference handling still runs after it.
 */
package com.rennolin.dsatmobile.activity.setting;

import android.content.Intent;
import android.preference.Preference;

import com.rennolin.dsatmobile.NotificationCategSettingActivity;

class PushClickListener implements Preference.OnPreferenceClickListener {

    final SetActivity activity;

    PushClickListener(SetActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        Intent intent = new Intent(activity, NotificationCategSettingActivity.class);
        activity.startActivity(intent);
        return false;
    }
}
