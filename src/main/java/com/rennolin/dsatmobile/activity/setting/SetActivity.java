/*
 * Builds the settings screen from the setting preference XML and attaches a listener to each
 * entry. Depending on the entry, the listener opens another screen, starts an email, changes the
 * language or counts version taps. The version entry's title and the email subject prefix both
 * come from the package version name. Flags set by the listeners are checked in onResume, where a
 * pending font change recreates the screen.
 */
package com.rennolin.dsatmobile.activity.setting;

import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.preference.ListPreference;
import android.preference.Preference;
import android.view.Window;

import com.rennolin.dsatmobile.ActivityUiUtils;
import com.rennolin.dsatmobile.R;
import com.rennolin.dsatmobile.base.BaseRoboPreferenceActivity;
import com.rennolin.dsatmobile.theme.AppUtils;

import javax.inject.Inject;

public class SetActivity extends BaseRoboPreferenceActivity {
    /**
     * Injected preferences store; LanguageChangeListener writes through it.
     */
    @Inject SharedPreferences sharedPreferences;
    
	private ListPreference languagePref;
	private Preference pushPref;
	private Preference privacyPref;
	private Preference usePref;
	private Preference versionPref;
	private Preference advicePref;
	private Preference reportPref;
	private Preference dsatPref;
	private Preference voicePref;
	private Preference fontSizePref;
	/**
	 * Static, so the tap count carries over to new instances of this screen for the life of the
	 * process and is never reset here.
	 */
	static int versionClickCount = 0;  //点击次数计数

    /**
     * Set by LanguageChangeListener and cleared on the next resume.
     */
    static boolean isLanguageChanged;

	@Override
	public void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);

		int fontStyle = AppUtils.getFontStyle(this);
		// The theme depends on the chosen font size and is set before the content view is
		// inflated, so the inflated views use it.
		setTheme(fontStyle);
		
		setContentView(R.layout.set);
		addPreferencesFromResource(R.xml.setting);

		ActivityUiUtils.setTitle(this, getString(R.string.Tab_5));
		ActivityUiUtils.showBackButton(this);


		// Each key must exist in R.xml.setting; findPreference returns null for a missing key, and
		// the listener call would then throw.
		languagePref = (ListPreference) findPreference("languageID");
		languagePref.setOnPreferenceChangeListener(new LanguageChangeListener(this));
		pushPref = findPreference("setPush");
		pushPref.setOnPreferenceClickListener(new PushClickListener(this));
		privacyPref = findPreference("setPrivacy");
		privacyPref.setOnPreferenceClickListener(new PrivacyClickListener(this));
		usePref = findPreference("setUse");
		usePref.setOnPreferenceClickListener(new UseClickListener(this));
		
		versionPref = findPreference("set_version");

		PackageManager packageManager = getPackageManager();
		// Falls back to "1.0" if the package lookup throws, so the title reads the AppVersion
		// string, then " - ", then "1.0".
		String versionName = "1.0";
		String versionTitle = getString(R.string.AppVersion) +" - ";
		try {
			versionName = packageManager.getPackageInfo(getPackageName(), PackageManager.GET_CONFIGURATIONS).versionName;		
		} catch (Exception e) {}
		
		versionTitle += versionName;
		versionPref.setTitle(versionTitle);
		
	    versionPref.setOnPreferenceClickListener(new VersionClickListener(this));
	    
	    
	    // One subject prefix, for example the email text followed by " v1.0", is shared by the
	    // advice and report emails.
	    final String subject = getString(R.string.dsat_email_text) + " v" +versionName;

	    advicePref = findPreference("set_advice");
	    advicePref.setOnPreferenceClickListener(new AdviceEmailListener(this, subject));

	    reportPref = findPreference("set_report");
	    reportPref.setOnPreferenceClickListener(new ReportEmailListener(this, subject));

	    dsatPref = findPreference("set_dsat");
        dsatPref.setOnPreferenceClickListener(new DsatInfoClickListener(this));

        voicePref = findPreference("VoiceSetting");
        voicePref.setOnPreferenceClickListener(new VoiceSettingClickListener(this));

        fontSizePref = findPreference("FontSizeSet");
        fontSizePref.setOnPreferenceClickListener(new FontSizeClickListener(this));
	}

    // set when the font size screen is opened, so the theme is reapplied on return
    boolean needsRecreate;

	@Override
	protected void onResume() {
		super.onResume();

        if (isLanguageChanged) {
            isLanguageChanged = false;
        }

        if (needsRecreate) {
            // The flag is cleared before recreate, so the rebuilt screen does not recreate again
            // on its own resume.
            needsRecreate = false;
            recreate();
        }
	}

}
