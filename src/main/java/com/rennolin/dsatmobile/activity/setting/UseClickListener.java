package com.rennolin.dsatmobile.activity.setting;

import android.content.Intent;
import android.preference.Preference;

import com.rennolin.dsatmobile.activity.UseActivity;

class UseClickListener implements Preference.OnPreferenceClickListener{

    final SetActivity activity;

    UseClickListener(SetActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        Intent intent = new Intent(activity, UseActivity.class);
        activity.startActivity(intent);
        // Opens UseActivity; false keeps the default click handling.
        return false;
    }
}
