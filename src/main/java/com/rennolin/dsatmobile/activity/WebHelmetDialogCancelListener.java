/*
 * Negative button handler for the helmet open-in-browser dialog; its body is empty, so the tap
 * only dismisses the dialog.
 */
package com.rennolin.dsatmobile.activity;

import android.content.DialogInterface;

class WebHelmetDialogCancelListener implements DialogInterface.OnClickListener {
    final WebHelmetOpenBrowserListener owner;

    WebHelmetDialogCancelListener(WebHelmetOpenBrowserListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {

    }
}
