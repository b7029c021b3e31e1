/*
 * Title-bar button handler that slides open BusAreaActivity's left menu when tapped.
 */
package com.rennolin.dsatmobile.activity.busArea;

import android.view.View;

class MenuButtonListener implements View.OnClickListener {
    final BusAreaActivity activity;

    MenuButtonListener(BusAreaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.showMenu();
    }
}
