/*
 * Goes back one page in the web view, but only when afterButton is enabled and there is history
 * behind; otherwise the tap does nothing.
 */
package com.rennolin.dsatmobile.activity;

import android.view.View;

class VehicleCheckBackClickListener implements View.OnClickListener {

        final VehicleCheckMobileActivity activity;
        VehicleCheckBackClickListener(VehicleCheckMobileActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            if (activity.afterButton.isEnabled() && activity.webView.canGoBack()) {
                activity.webView.goBack();
            }
        }
    }
