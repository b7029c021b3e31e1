/*
 * Steps the helmet screen's WebView back one page. The guard is afterButton, and nothing happens
 * when the WebView has no history.
 */
package com.rennolin.dsatmobile.activity;

import android.view.View;

class WebHelmetBackListener implements View.OnClickListener {
    final WebHelmetMobileActivity activity;

    WebHelmetBackListener(WebHelmetMobileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (!activity.afterButton.isEnabled()) {
            return;
        }
        if (activity.webView.canGoBack()) {
            activity.webView.goBack();
        }
    }
}
