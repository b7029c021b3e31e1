/*
 * Opens RouteActivity's sliding side menu when the left title-bar icon is tapped.
 */
package com.rennolin.dsatmobile.activity.bus;

import android.view.View;

class MenuToggleListener implements View.OnClickListener {
    final RouteActivity activity;

    MenuToggleListener(RouteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.showMenu();
    }
}
