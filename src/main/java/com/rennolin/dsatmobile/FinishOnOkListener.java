/*
 * Closes the settings activity from the offline alert, reaching it through the callback, fetcher
 * and activity links; that finish also starts the save.
 */
package com.rennolin.dsatmobile;

import android.content.DialogInterface;

class FinishOnOkListener implements DialogInterface.OnClickListener {
    final OfflineAlertRunnable owner;

    FinishOnOkListener(OfflineAlertRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.callback.fetcher.activity.finish();
    }
}
