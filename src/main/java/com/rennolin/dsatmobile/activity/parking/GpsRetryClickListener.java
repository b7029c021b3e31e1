/*
 * Click listener for the GPS screen's retry control; each click asks the activity to hide its
 * time-out display.
 */
package com.rennolin.dsatmobile.activity.parking;

import android.view.View;

class GpsRetryClickListener implements View.OnClickListener
{
  final ParkingGPSActivity activity;
  
  GpsRetryClickListener(ParkingGPSActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onClick(View view)
  {
    activity.hideTimeOut();
  }
}
