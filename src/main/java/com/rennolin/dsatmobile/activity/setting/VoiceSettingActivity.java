/*
 * Shows the voice settings screen with a fixed small-text theme and keeps the summaries of its car
 * park count and duration entries in step with their stored values.
 */
package com.rennolin.dsatmobile.activity.setting;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceManager;
import android.view.Window;

import com.rennolin.dsatmobile.ActivityUiUtils;
import com.rennolin.dsatmobile.R;
import com.rennolin.dsatmobile.base.BaseRoboPreferenceActivity;

public class VoiceSettingActivity extends BaseRoboPreferenceActivity {

	Preference carParkNumPref;
	Preference durationPref;
    
	@Override
	public void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);

        setTheme(R.style.Theme_Text_Min);
        
		setContentView(R.layout.voice_setting);
		addPreferencesFromResource(R.xml.voice_setting);

		ActivityUiUtils.showBackButton(this);
		ActivityUiUtils.setTitle(this, getString(R.string.VoiceSetting));

		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);

        // The defaults "3" and "30" apply only when nothing is stored yet, so a fresh install
        // shows "3" and "30" followed by the Second string.
        String voiceCarParkNumValue = preferences.getString("VoiceCarParkNum", "3");
        String voiceDurationValue = preferences.getString("VoiceDurication", "30");

        carParkNumPref = findPreference("VoiceCarParkNum");
		carParkNumPref.setSummary(voiceCarParkNumValue);
		// Only the starting summaries are set here; the change listeners update them whenever a
		// value changes.
		carParkNumPref.setOnPreferenceChangeListener(new CarParkNumChangeListener(this));

		durationPref = findPreference("VoiceDurication");
        durationPref.setSummary(voiceDurationValue +" " + getString(R.string.Second));
		durationPref.setOnPreferenceChangeListener(new DurationChangeListener(this));
	}




}
