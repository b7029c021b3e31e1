/*
 * Confirm action of the open-in-browser dialog. It sends the WebActivity's current page to the
 * system as an ACTION_VIEW intent so that another app can display it.
 */
package com.rennolin.dsatmobile.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

class OpenInBrowserListener implements DialogInterface.OnClickListener {

    final OpenBrowserClickListener owner;

    OpenInBrowserListener(OpenBrowserClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent inta = new Intent();
        // getOriginalUrl gives the address first requested for the current page, before any
        // redirects.
        Uri uri = Uri.parse(owner.activity.webView.getOriginalUrl());
        inta.setData(uri);
        inta.setAction(Intent.ACTION_VIEW);
        owner.activity.startActivity(inta);
    }
}
