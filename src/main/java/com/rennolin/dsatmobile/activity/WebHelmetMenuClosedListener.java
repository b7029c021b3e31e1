/*
 * Receives the sliding menu's closed event on the helmet screen; onClosed has an empty body, so
 * closing the menu triggers no further action.
 */
package com.rennolin.dsatmobile.activity;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

class WebHelmetMenuClosedListener implements SlidingMenu.OnClosedListener {
    final WebHelmetMobileActivity activity;

    WebHelmetMenuClosedListener(WebHelmetMobileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClosed() {
    }
}
