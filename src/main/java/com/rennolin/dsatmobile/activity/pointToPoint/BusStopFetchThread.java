/*
 * Worker thread that looks up bus stops within a buffer of 100 around the activity's selected
 * latitude and longitude. It posts the result to the UI thread, or an error runnable if any
 * exception is thrown.
 */
package com.rennolin.dsatmobile.activity.pointToPoint;

import com.rennolin.dsatmobile.DsatDataLoader;

import java.util.List;

class BusStopFetchThread extends Thread
{
  final PToPMapSearchActivity activity;
  
  BusStopFetchThread(PToPMapSearchActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void run()
  {
    try
    {
      List list = DsatDataLoader.findBusStopsWithinBuffer(
          activity.selectedLatitude,
          activity.selectedLongitude,
          100);
      
      activity.runOnUiThread(new BusListResultRunnable(this, list));
    } 
    catch (Exception e)
    {
      e.printStackTrace();
      // Both posted runnables dismiss the progress dialog, so it closes on failure as well as on
      // success.
      activity.runOnUiThread(new NoBusListErrorRunnable(this));
    }
  }
}
