/*
 * When a WebView reports a download, opens its URL with an ACTION_VIEW intent started from the
 * given activity, so the link goes to whatever app handles it.
 */
package com.rennolin.dsatmobile.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

/**
 * Hands a download link of an information page to the browser.
 */
class PrivacyDownloadListener implements DownloadListener {
    final Activity activity;

    PrivacyDownloadListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
