/*
 * Shows a non-cancelable alert, built on the settings activity reached through the callback,
 * asking the user to go online. Its single button closes that activity through FinishOnOkListener.
 */
package com.rennolin.dsatmobile;

import android.app.AlertDialog;

class OfflineAlertRunnable implements Runnable {
    final CategoryRequestCallback callback;

    OfflineAlertRunnable(CategoryRequestCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        AlertDialog.Builder builder = new AlertDialog.Builder(callback.fetcher.activity)
                .setIcon(R.drawable.icon).setTitle("").setCancelable(false)
                .setMessage(callback.fetcher.activity.getString(R.string.PleaseOnline))
                .setPositiveButton(callback.fetcher.activity.getString(R.string.ModalAlert_OK), new FinishOnOkListener(this));
        AlertDialog dialog = builder.create();
        dialog.show();
    }
}
