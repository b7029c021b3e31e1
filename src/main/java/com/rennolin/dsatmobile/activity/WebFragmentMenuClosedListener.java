/*
 * Receives the sliding menu's closed event on the web fragment screen; onClosed has an empty body,
 * so closing the menu triggers no further action.
 */
package com.rennolin.dsatmobile.activity;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

class WebFragmentMenuClosedListener implements SlidingMenu.OnClosedListener {
    final WebFragmentActivity activity;

    WebFragmentMenuClosedListener(WebFragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClosed() {
    }
}
