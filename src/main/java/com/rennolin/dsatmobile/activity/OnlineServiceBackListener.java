/*
 * Steps the online service WebView back one page; the tap does nothing while the back button is
 * disabled or when the WebView has no history.
 */
package com.rennolin.dsatmobile.activity;

import android.view.View;

class OnlineServiceBackListener implements View.OnClickListener {
    final OnlineServiceActivity activity;

    OnlineServiceBackListener(OnlineServiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (!activity.backButton.isEnabled()) {
            return;
        }
        if (activity.webView.canGoBack()) {
            activity.webView.goBack();
        }
    }
}
