/*
 * Click handler that opens the activity's menu through showMenu; it holds no state beyond the
 * activity.
 */
package com.rennolin.dsatmobile.activity.parking;

import android.view.View;

class ShowMenuClickListener implements View.OnClickListener
{
  final ParkingGPSActivity activity;
  
  ShowMenuClickListener(ParkingGPSActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onClick(View v)
  {
    activity.showMenu();
  }
}
