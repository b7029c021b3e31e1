/*
 * Opens the sliding left menu when the title bar's menu icon is tapped.
 */
package com.rennolin.dsatmobile.activity.busStop;

import android.view.View;

class MenuClickListener implements View.OnClickListener {
    final BusStopActivity activity;

    MenuClickListener(BusStopActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showMenu();
    }
}
