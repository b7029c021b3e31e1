/*
 * Background loader that reads grouped parks through ParkDao, closes it, and posts
 * ParkingListRefreshRunnable so the list is swapped on the UI thread.
 */
package com.rennolin.dsatmobile.activity.parking;

import com.rennolin.dsatmobile.service.ParkDao;

import java.util.List;

class ParkingLoadRunnable implements Runnable
{
  final ParkingAreaActivity activity;
  
  ParkingLoadRunnable(ParkingAreaActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void run()
  {
    try
    {
      ParkDao p = new ParkDao(activity);
      List parks = p.getGroupedParks();
      p.close();
  
      activity.runOnUiThread(new ParkingListRefreshRunnable(this, parks));
    }
    catch (Exception e)
    {
      // On any exception the error is only printed and nothing is posted, so the list keeps its
      // old rows.
      e.printStackTrace();
    }
  }
}
