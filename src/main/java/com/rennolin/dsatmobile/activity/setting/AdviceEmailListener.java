/*
 * Opens a chooser to send a feedback email to a fixed address. The subject joins the prefix given
 * by SetActivity with the ProvideOpinion_Title string.
 */
package com.rennolin.dsatmobile.activity.setting;

import android.content.Intent;
import android.preference.Preference;

import com.rennolin.dsatmobile.R;

class AdviceEmailListener implements Preference.OnPreferenceClickListener{

    final SetActivity activity;
    final String subjectPrefix;

    AdviceEmailListener(SetActivity activity, String subjectPrefix) {
        this.activity = activity;
        this.subjectPrefix = subjectPrefix;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        Intent intent = new Intent(Intent.ACTION_SEND);

        intent.setType("plain/text");
        String[] email = {"info@mobility-office.example"};

        // With a prefix such as "Mail v1.0", the subject becomes "Mail v1.0:" followed directly by
        // the title string, with no space after the colon.
        String subject = subjectPrefix + ":" + activity.getString(R.string.ProvideOpinion_Title);

        intent.putExtra(Intent.EXTRA_EMAIL, email);
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);

        activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.select_send_email)));


        // Returning false reports the click as not consumed, so the preference's default handling
        // still runs.
        return false;
    }
}
