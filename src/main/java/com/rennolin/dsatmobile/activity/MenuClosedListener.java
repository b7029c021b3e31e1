/*
 * Closed callback for WebCarSortingActivity's sliding menu. Closing the menu triggers no action
 * here.
 */
package com.rennolin.dsatmobile.activity;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

class MenuClosedListener implements SlidingMenu.OnClosedListener {
    final WebCarSortingActivity activity;

    MenuClosedListener(WebCarSortingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClosed() {

    }
}
