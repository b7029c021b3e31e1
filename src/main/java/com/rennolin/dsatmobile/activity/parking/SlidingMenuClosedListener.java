/*
 * Listener for the sliding menu's closed event on the GPS screen; closing the menu triggers no
 * action here.
 */
package com.rennolin.dsatmobile.activity.parking;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

class SlidingMenuClosedListener implements SlidingMenu.OnClosedListener
{
  final ParkingGPSActivity activity;
  
  SlidingMenuClosedListener(ParkingGPSActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClosed()
  {
  }
}
