/*
 * Click handler that sends PlayService a stop command, then replaces the GPS screen with the
 * parking list screen.
 */
package com.rennolin.dsatmobile.activity.parking;

import android.content.Intent;
import android.view.View;

import com.rennolin.dsatmobile.play.PlayService;

class OpenParkingListClickListener implements View.OnClickListener
{
  final ParkingGPSActivity activity;
  
  OpenParkingListClickListener(ParkingGPSActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onClick(View v)
  {
    PlayService.sendCommand(activity, PlayService.ACTION_STOP, 1);

    Intent intent = new Intent();
    intent.setClass(activity, ParkingActivity.class);
    activity.startActivity(intent);
    // finish() drops the GPS screen, so Back from the list does not come back to it.
    activity.finish();
  }
}
