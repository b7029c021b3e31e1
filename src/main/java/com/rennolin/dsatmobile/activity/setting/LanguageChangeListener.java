/*
 * Applies a newly chosen language. It flags the change on SetActivity, stores the language,
 * switches the app locale, sends the language code through ApiClient, records that settings were
 * open, and restarts the app at IndexActivity.
 */
package com.rennolin.dsatmobile.activity.setting;

import android.content.Intent;
import android.preference.Preference;
import android.util.Log;

import com.rennolin.dsatmobile.activity.index.IndexActivity;
import com.rennolin.dsatmobile.utils.ApiClient;
import com.rennolin.dsatmobile.utils.LocaleUtils;

import java.util.Locale;

class LanguageChangeListener implements Preference.OnPreferenceChangeListener{

    final SetActivity activity;

    LanguageChangeListener(SetActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object o) {
        SetActivity.isLanguageChanged = true;

        String lang = (String) o;
        Log.d("initLanguage", "change:" + lang);
        LocaleUtils.saveLanguage(lang);
        Locale locale = LocaleUtils.toLocale(lang);
        LocaleUtils.setAppLocale(activity, locale);

        ApiClient.send(lang);

        // commit() writes synchronously, so the flag is stored before the task is restarted below.
        activity.sharedPreferences.edit().putBoolean("isOpenSetActivity", true).commit();

        // restart the app from the index screen so the new locale applies everywhere
        Intent intent = new Intent(activity, IndexActivity.class);
        // NEW_TASK combined with CLEAR_TASK ends every activity in the current task, settings
        // included, before IndexActivity starts.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

        activity.startActivity(intent);
        // Returning true lets the ListPreference keep the new value.
        return true;
    }
}
