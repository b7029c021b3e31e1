/*
 * Sliding-menu close callback registered by BusAreaActivity; closing the menu triggers no action.
 */
package com.rennolin.dsatmobile.activity.busArea;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

class MenuClosedListener implements SlidingMenu.OnClosedListener {
    final BusAreaActivity activity;

    MenuClosedListener(BusAreaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClosed() {
    }
}
