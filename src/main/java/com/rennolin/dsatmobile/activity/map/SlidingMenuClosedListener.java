/*
 * Closed-menu callback for the sliding menu; onClosed does nothing, so closing a menu triggers no
 * action.
 */
package com.rennolin.dsatmobile.activity.map;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

class SlidingMenuClosedListener implements SlidingMenu.OnClosedListener {
  final MapModeActivity activity;

  SlidingMenuClosedListener(MapModeActivity mapModeActivity) {
    this.activity = mapModeActivity;
  }

  @Override
  public void onClosed() {

  }
}
