/*
 * Runs on the UI thread after GpsStatusCallback posts it, and shows the activity's time-out
 * display.
 */
package com.rennolin.dsatmobile.activity.parking;

class GpsReadyRunnable implements Runnable
{
  final GpsStatusCallback callback;
  
  GpsReadyRunnable(GpsStatusCallback callback)
  {
    this.callback = callback;
  }

  @Override
  public void run()
  {
    callback.activity.showTimeOut();
  }
}
