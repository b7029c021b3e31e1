/*
 * Reloads the current page in the helmet screen's WebView, unless the refresh button is disabled.
 */
package com.rennolin.dsatmobile.activity;

import android.view.View;

class WebHelmetReloadListener implements View.OnClickListener {
    final WebHelmetMobileActivity activity;

    WebHelmetReloadListener(WebHelmetMobileActivity activity) {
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
