/*
 * Steps the helmet screen's WebView forward one page. The guard is beforeButton, and nothing
 * happens when there is no forward history.
 */
package com.rennolin.dsatmobile.activity;

import android.view.View;

class WebHelmetForwardListener implements View.OnClickListener {
    final WebHelmetMobileActivity activity;

    WebHelmetForwardListener(WebHelmetMobileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (!activity.beforeButton.isEnabled()) {
            return;
        }
        if (activity.webView.canGoForward()) {
            activity.webView.goForward();
        }
    }
}
