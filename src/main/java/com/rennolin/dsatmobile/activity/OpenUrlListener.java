/*
 * Confirm action whose owner is a WebCarSortingOpenBrowserListener. It sends the owner activity's
 * current page to the system as an ACTION_VIEW intent so that another app shows it.
 */
package com.rennolin.dsatmobile.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

class OpenUrlListener implements DialogInterface.OnClickListener {

    final WebCarSortingOpenBrowserListener owner;

    OpenUrlListener(WebCarSortingOpenBrowserListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent inta = new Intent();
        // The URI is built from getOriginalUrl, the address requested before any redirects.
        Uri uri = Uri.parse(owner.activity.webView.getOriginalUrl());
        inta.setData(uri);
        inta.setAction(Intent.ACTION_VIEW);
        owner.activity.startActivity(inta);
    }
}
