/*
 * Click handler that passes each click to the activity's togglePlayback; all logic stays in the
 * activity.
 */
package com.rennolin.dsatmobile.activity.parking;

import android.view.View;

class RefreshClickListener implements View.OnClickListener
{
  final ParkingGPSActivity activity;
  
  RefreshClickListener(ParkingGPSActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onClick(View v)
  {
    activity.togglePlayback();
  }
}
