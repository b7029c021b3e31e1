/*
 * Opens PrivacyActivity when the privacy entry is tapped; returning false leaves the click
 * unconsumed, so the preference's default handling still runs afterwards.
 */
package com.rennolin.dsatmobile.activity.setting;

import android.content.Intent;
import android.preference.Preference;

import com.rennolin.dsatmobile.activity.PrivacyActivity;

class PrivacyClickListener implements Preference.OnPreferenceClickListener{

    final SetActivity activity;

    PrivacyClickListener(SetActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        Intent intent = new Intent(activity, PrivacyActivity.class);
        activity.startActivity(intent);
        return false;
    }
}
