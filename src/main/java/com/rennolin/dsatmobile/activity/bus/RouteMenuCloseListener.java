/*
 * Menu-closed callback for RouteActivity's sliding menu. It keeps the activity but does nothing
 * when the menu closes.
 */
package com.rennolin.dsatmobile.activity.bus;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

class RouteMenuCloseListener implements SlidingMenu.OnClosedListener {
    final RouteActivity activity;
    RouteMenuCloseListener(RouteActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClosed() {
    }
}
