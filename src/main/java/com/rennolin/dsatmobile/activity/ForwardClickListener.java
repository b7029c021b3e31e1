/*
 * Moves the WebActivity's web view forward one page in its history when beforeButton is clicked.
 */
package com.rennolin.dsatmobile.activity;

import android.view.View;

class ForwardClickListener implements View.OnClickListener {
    final WebActivity activity;

    ForwardClickListener(WebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        // A click does nothing while beforeButton is disabled or when no later page exists to
        // return to.
        if (activity.beforeButton.isEnabled()){
            if (activity.webView.canGoForward()) {
                activity.webView.goForward();
            }
        }

    }
}
