/*
 * A sliding-menu close callback tied to a ParkingActivity. It takes no action when the menu
 * closes, so closing has no side effect.
 */
package com.rennolin.dsatmobile.activity.parking;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

class ParkingActivityMenuClosedListener implements SlidingMenu.OnClosedListener {

    final ParkingActivity activity;

    ParkingActivityMenuClosedListener(ParkingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClosed() {
        // no-op
    }
}
