/*
 * Moves the web view forward one page, but only when the forward button is enabled and the history
 * has a later entry; otherwise the tap does nothing.
 */
package com.rennolin.dsatmobile.activity;

import android.view.View;

class OnlineServiceForwardClickListener implements View.OnClickListener {

        final OnlineServiceActivity activity;

        OnlineServiceForwardClickListener(OnlineServiceActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            if (activity.forwardButton.isEnabled() && activity.webView.canGoForward()) {
                 activity.webView.goForward();
            }

        }
    }
