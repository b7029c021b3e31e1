/*
 * Reloads the current page in the web fragment screen's WebView, unless the refresh button is
 * disabled.
 */
package com.rennolin.dsatmobile.activity;

import android.view.View;

class WebFragmentReloadListener implements View.OnClickListener {
    final WebFragmentActivity activity;

    WebFragmentReloadListener(WebFragmentActivity activity) {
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
