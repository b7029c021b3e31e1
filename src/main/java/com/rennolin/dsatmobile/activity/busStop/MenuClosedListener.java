/*
 * Receives the sliding menu's close event for BusStopActivity; onClosed does nothing, so closing
 * the menu leaves the screen unchanged.
 */
package com.rennolin.dsatmobile.activity.busStop;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

class MenuClosedListener implements SlidingMenu.OnClosedListener {
    final BusStopActivity activity;

    MenuClosedListener(BusStopActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClosed() {

    }
}
