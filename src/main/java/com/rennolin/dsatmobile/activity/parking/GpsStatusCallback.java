/*
 * Idle time-out listener for the GPS parking screen: onIdle goes through runOnUiThread to
 * GpsReadyRunnable, which calls showTimeOut on the shared activity.
 */
package com.rennolin.dsatmobile.activity.parking;

import com.rennolin.dsatmobile.activity.IdleTimeoutThread;

class GpsStatusCallback implements IdleTimeoutThread.IdleTimeoutListener
{
  final ParkingGPSActivity activity;
  
  GpsStatusCallback(ParkingGPSActivity activity)
  {
    this.activity = activity;
  }
  
  /**
   * Posts the time-out display to the UI thread.
   */
  @Override
  public void onIdle()
  {
    activity.runOnUiThread(new GpsReadyRunnable(this));
  }
}
