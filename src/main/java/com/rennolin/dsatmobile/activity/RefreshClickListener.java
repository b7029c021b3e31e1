/*
 * Reloads the VehicleCheckMobileActivity's web page when the refresh button is clicked, ignoring
 * clicks while refreshButton is disabled.
 */
package com.rennolin.dsatmobile.activity;

import android.view.View;

class RefreshClickListener implements View.OnClickListener {
    final VehicleCheckMobileActivity activity;

    RefreshClickListener(VehicleCheckMobileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        if (activity.refreshButton.isEnabled()) {
            activity.webView.reload();
        }

    }
}
