/*
 * View click listener for the GPS parking screen whose click handler does nothing at all.
 */
package com.rennolin.dsatmobile.activity.parking;

import android.view.View;

class EmptyClickListener implements View.OnClickListener
{
  final ParkingGPSActivity activity;
  
  EmptyClickListener(ParkingGPSActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onClick(View v) { }
}
