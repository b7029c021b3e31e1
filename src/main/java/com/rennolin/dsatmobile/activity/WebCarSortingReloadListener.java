/*
 * Reloads the current car sorting page in the WebView, unless the refresh button is disabled.
 */
package com.rennolin.dsatmobile.activity;

import android.view.View;

class WebCarSortingReloadListener implements View.OnClickListener {
    final WebCarSortingActivity activity;

    WebCarSortingReloadListener(WebCarSortingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (!activity.refreshButton.isEnabled()) {
            return;
        }
        activity.webView.reload();
    }
}
