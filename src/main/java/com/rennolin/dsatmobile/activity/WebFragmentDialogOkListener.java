/*
 * Hands the web fragment page to an external app through an ACTION_VIEW intent, using
 * getOriginalUrl, the URL first requested for the current page before any redirects.
 */
package com.rennolin.dsatmobile.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

class WebFragmentDialogOkListener implements DialogInterface.OnClickListener {
    final WebFragmentOpenBrowserListener owner;

    WebFragmentDialogOkListener(WebFragmentOpenBrowserListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        Intent intent = new Intent();
        intent.setData(Uri.parse(owner.activity.webView.getOriginalUrl()));
        intent.setAction("android.intent.action.VIEW");
        owner.activity.startActivity(intent);
    }
}
