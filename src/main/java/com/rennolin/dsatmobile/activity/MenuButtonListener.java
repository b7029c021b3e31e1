/*
 * Opens the WebCarSortingActivity's sliding menu, via showMenu, when the left title-bar icon is
 * clicked.
 */
package com.rennolin.dsatmobile.activity;

import android.view.View;

class MenuButtonListener implements View.OnClickListener {
    final WebCarSortingActivity activity;

    MenuButtonListener(WebCarSortingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showMenu();
    }
}
