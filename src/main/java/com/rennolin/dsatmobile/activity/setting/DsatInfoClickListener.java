/*
 * Opens DSATInfoActivity when its settings entry is tapped. It returns false, so the click is not
 * reported as handled and default preference handling continues.
 */
package com.rennolin.dsatmobile.activity.setting;

import android.content.Intent;
import android.preference.Preference;

import com.rennolin.dsatmobile.activity.DSATInfoActivity;

class DsatInfoClickListener implements Preference.OnPreferenceClickListener{

    final SetActivity activity;

    DsatInfoClickListener(SetActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        Intent intent = new Intent(activity, DSATInfoActivity.class);
        activity.startActivity(intent);
        return false;
    }
}
