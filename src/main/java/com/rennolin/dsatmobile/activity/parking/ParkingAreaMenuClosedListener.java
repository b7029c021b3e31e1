/*
 * A sliding-menu close callback tied to a ParkingAreaActivity. It takes no action when the menu
 * closes, so closing has no side effect.
 */
package com.rennolin.dsatmobile.activity.parking;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

class ParkingAreaMenuClosedListener implements SlidingMenu.OnClosedListener {

    final ParkingAreaActivity activity;

    ParkingAreaMenuClosedListener(ParkingAreaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClosed() {
        // no-op
    }
}
