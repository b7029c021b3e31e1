/*
 * Opens the web fragment screen's side menu when the menu button is tapped, delegating to the
 * activity's showMenu.
 */
package com.rennolin.dsatmobile.activity;

import android.view.View;

class WebFragmentMenuListener implements View.OnClickListener {
    final WebFragmentActivity activity;

    WebFragmentMenuListener(WebFragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.showMenu();
    }
}
