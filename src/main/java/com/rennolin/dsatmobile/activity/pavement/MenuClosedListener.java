/*
 * Receives the sliding menu's closed callback for PavementActivity, but its handler does nothing.
 */
package com.rennolin.dsatmobile.activity.pavement;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

class MenuClosedListener implements SlidingMenu.OnClosedListener {
    final PavementActivity activity;
    MenuClosedListener(PavementActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClosed() {
    }
}
