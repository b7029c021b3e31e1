/*
 * Positive-button handler for the open-in-browser dialog. It starts an ACTION_VIEW intent for the
 * web view's page, and the system picks the app that opens it.
 */
package com.rennolin.dsatmobile.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

//the confirm open in browser will open the current website in an external Browser
    class BrowserDialogOpenListener implements DialogInterface.OnClickListener {
        final OpenInBrowserClickListener owner;
        BrowserDialogOpenListener(OpenInBrowserClickListener owner) {
            this.owner = owner;
        }
        @Override
        public void onClick(DialogInterface dialog, int which) {
            Intent intent = new Intent();
            // getOriginalUrl gives the URL first requested for the page, before any redirect.
            intent.setData(Uri.parse(owner.activity.webView.getOriginalUrl()));
            intent.setAction(Intent.ACTION_VIEW);
            owner.activity.startActivity(intent);
        }
    }
