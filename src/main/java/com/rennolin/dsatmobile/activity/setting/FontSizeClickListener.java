/*
 * Opens the font size screen with type 0 and sets a flag telling SetActivity to recreate on its
 * next resume, so the settings screen picks up the new font theme.
 */
package com.rennolin.dsatmobile.activity.setting;

import android.preference.Preference;

class FontSizeClickListener implements Preference.OnPreferenceClickListener {

    final SetActivity activity;

    FontSizeClickListener(SetActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        activity.needsRecreate = true;
        FontSizeSetActivity.start(activity, 0);
        return false;
    }
}
