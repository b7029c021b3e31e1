/*
 * Negative-button handler for the open-in-browser dialog; AlertDialog dismisses the dialog itself
 * when this button is pressed.
 */
package com.rennolin.dsatmobile.activity;

import android.content.DialogInterface;

// the cancel listener will do nothing
class BrowserDialogCancelListener implements DialogInterface.OnClickListener {
        final OpenInBrowserClickListener owner;
        BrowserDialogCancelListener(OpenInBrowserClickListener owner) {
            this.owner = owner;
        }
        @Override
        public void onClick(DialogInterface dialog, int which) {
            //do nothing
        }
    }
