/*
 * Goes forward one page in the web view, but only when beforeButton is enabled and there is a
 * later entry in the history; otherwise the tap does nothing.
 */
package com.rennolin.dsatmobile.activity;

import android.view.View;

class VehicleCheckForwardClickListener implements View.OnClickListener {

        final VehicleCheckMobileActivity activity;
        VehicleCheckForwardClickListener(VehicleCheckMobileActivity activity) {
            this.activity = activity;
        }
        @Override
        public void onClick(View v) {
            if (activity.beforeButton.isEnabled() && activity.webView.canGoForward()) {
                activity.webView.goForward();
            }

        }
    }
