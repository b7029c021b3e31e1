/*
 * Opens the helmet screen's side menu when the menu button is tapped, delegating to the activity's
 * showMenu.
 */
package com.rennolin.dsatmobile.activity;

import android.view.View;

class WebHelmetMenuListener implements View.OnClickListener {
    final WebHelmetMobileActivity activity;

    WebHelmetMenuListener(WebHelmetMobileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.showMenu();
    }
}
