/*
 * Button handler with an empty click method, so the only effect of choosing it is that the dialog
 * closes.
 */
package com.rennolin.dsatmobile.activity;

import android.content.DialogInterface;

class IgnoreClickListener implements DialogInterface.OnClickListener {

    final WebCarSortingOpenBrowserListener owner;

    IgnoreClickListener(WebCarSortingOpenBrowserListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
