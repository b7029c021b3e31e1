/*
 * Receives the sliding menu's closed event on the online service screen; onClosed has an empty
 * body, so closing the menu triggers no further action.
 */
package com.rennolin.dsatmobile.activity;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

class OnlineServiceMenuClosedListener implements SlidingMenu.OnClosedListener {
    final OnlineServiceActivity activity;

    OnlineServiceMenuClosedListener(OnlineServiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClosed() {
    }
}
