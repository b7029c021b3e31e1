/*
 * Reloads the current page when the refresh button is enabled. While the button is disabled, taps
 * are ignored.
 */
package com.rennolin.dsatmobile.activity;

import android.view.View;

class OnlineServiceReloadClickListener implements View.OnClickListener {

        final OnlineServiceActivity activity;

        OnlineServiceReloadClickListener(OnlineServiceActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            if (activity.refreshButton.isEnabled()) {

                activity.webView.reload();
            }
        }
    }
