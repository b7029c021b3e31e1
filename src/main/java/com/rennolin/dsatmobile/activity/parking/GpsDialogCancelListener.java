/*
 * Dialog button listener for the GPS parking screen; pressing its button runs no code of its own.
 */
package com.rennolin.dsatmobile.activity.parking;

import android.content.DialogInterface;

class GpsDialogCancelListener implements DialogInterface.OnClickListener
{
  final ParkingGPSActivity activity;

  GpsDialogCancelListener(ParkingGPSActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(DialogInterface dialog, int which)
  {
  }
}
