/*
 * Negative button handler for the open-in-browser dialog; its body is empty, so the tap only
 * dismisses the dialog, which AlertDialog does by itself.
 */
package com.rennolin.dsatmobile.activity;

import android.content.DialogInterface;

class OnlineServiceDialogCancelListener implements DialogInterface.OnClickListener {
    final OnlineServiceOpenBrowserListener owner;

    OnlineServiceDialogCancelListener(OnlineServiceOpenBrowserListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {

    }
}
