/*
 * Cancel-button handler for the open-in-browser dialog. Its click adds nothing, so choosing Cancel
 * only dismisses the dialog.
 */
package com.rennolin.dsatmobile.activity;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnClickListener{

    final OpenBrowserClickListener owner;

    CancelDialogListener(OpenBrowserClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
