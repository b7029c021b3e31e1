/*
 * Opens a chooser to send an error report email to a fixed address. The subject is made from
 * SetActivity's version prefix and the ReportError_Title string.
 */
package com.rennolin.dsatmobile.activity.setting;

import android.content.Intent;
import android.preference.Preference;

import com.rennolin.dsatmobile.R;

class ReportEmailListener implements Preference.OnPreferenceClickListener{

    final SetActivity activity;
    final String subjectPrefix;

    ReportEmailListener(SetActivity activity, String subjectPrefix) {
        this.activity = activity;
        this.subjectPrefix = subjectPrefix;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        Intent intent = new Intent(Intent.ACTION_SEND);

        intent.setType("plain/text");
        String[] email = {"info@mobility-office.example"};

        // Unlike the advice email, prefix and title are joined by a space, for example "Mail
        // v1.0", then a space, then the title.
        String subject = subjectPrefix + " " + activity.getString(R.string.ReportError_Title);
        intent.putExtra(Intent.EXTRA_EMAIL, email);
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);

        activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.select_send_email)));

        // Returning false leaves the click unconsumed, so default preference handling still runs.
        return false;
    }
}
