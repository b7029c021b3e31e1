/*
 * Counts taps on the version entry in the static counter on SetActivity. The first five taps only
 * raise the counter from 0 to 5; each tap from the sixth on shows an "OK" toast and copies the
 * string stored under "token" to the clipboard.
 */
package com.rennolin.dsatmobile.activity.setting;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.preference.Preference;
import android.widget.Toast;

import com.britetix.util.SPUtils;

class VersionClickListener implements Preference.OnPreferenceClickListener{

    final SetActivity activity;

    VersionClickListener(SetActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        // after enough taps on the version entry, the stored token is copied to the clipboard
        if (SetActivity.versionClickCount >= 5) {
            try {
                Toast.makeText(activity.getApplicationContext(), "OK", Toast.LENGTH_SHORT).show();
                ClipboardManager cmb = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setPrimaryClip(ClipData.newPlainText("Label", SPUtils.getString("token")));
            } catch (Exception e) {
                // Clipboard or preference failures are only printed, and the click still returns
                // false.
                e.printStackTrace();
            }
        }else{
            SetActivity.versionClickCount++;
        }

        return false;
    }
}
