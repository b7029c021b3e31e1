/*
 * Opens the side menu of the online service screen when the menu button is tapped, delegating to
 * the activity's showMenu.
 */
package com.rennolin.dsatmobile.activity;

import android.view.View;

class OnlineServiceMenuListener implements View.OnClickListener {
    final OnlineServiceActivity activity;

    OnlineServiceMenuListener(OnlineServiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.showMenu();
    }
}
