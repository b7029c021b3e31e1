/*
 * Composes a message to a fixed recipient with the subject given at construction, wrapped in a
 * chooser titled by R.string.select_send_email so the user picks the mail app.
 */
package com.rennolin.dsatmobile.activity;

import android.content.Intent;
import android.view.View;

import com.rennolin.dsatmobile.R;

class DSATInfoEmailListener implements View.OnClickListener {
    final DSATInfoActivity activity;
    final String subject;

    DSATInfoEmailListener(DSATInfoActivity activity, String subject) {
        this.activity = activity;
        this.subject = subject;
    }

    @Override
    public void onClick(View view) {
        Intent action = new Intent(Intent.ACTION_SEND);
        action.setType("plain/text");
        // EXTRA_EMAIL takes a String array, even for a single recipient.
        String[] tos = new String[]{"info@agency.example"};
        action.putExtra(Intent.EXTRA_EMAIL, tos);
        action.putExtra(Intent.EXTRA_SUBJECT, subject);
        activity.startActivity(Intent.createChooser(action, activity.getString(R.string.select_send_email)));
    }
}
