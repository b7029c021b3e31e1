/*
 * Closes the settings activity when the dialog button is pressed. The activity's finish override
 * also starts saving the categories before the screen closes.
 */
package com.rennolin.dsatmobile;

import android.content.DialogInterface;

class FinishOnClickListener implements DialogInterface.OnClickListener {
    final NotificationCategSettingActivity activity;

    FinishOnClickListener(NotificationCategSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
