/*
 * Reloads WebActivity's current page on a refresh click, but only while refreshButton is enabled.
 */
package com.rennolin.dsatmobile.activity;

import android.view.View;

class ReloadClickListener implements View.OnClickListener {
    final WebActivity activity;

    ReloadClickListener(WebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.refreshButton.isEnabled()){
            activity.webView.reload();
        }
    }
}
