/*
 * Negative button handler for the web fragment open-in-browser dialog; its body is empty, so the
 * tap only dismisses the dialog.
 */
package com.rennolin.dsatmobile.activity;

import android.content.DialogInterface;

class WebFragmentDialogCancelListener implements DialogInterface.OnClickListener {
    final WebFragmentOpenBrowserListener owner;

    WebFragmentDialogCancelListener(WebFragmentOpenBrowserListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {

    }
}
