/*
 * Receives the sliding menu's closed event for the pavement map activity and takes no action when
 * the menu closes.
 */
package com.rennolin.dsatmobile.activity.pavement;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

class MenuClosedListener2 implements SlidingMenu.OnClosedListener {

    final PavementMapActivity activity;

    MenuClosedListener2(PavementMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClosed() {

    }
}
