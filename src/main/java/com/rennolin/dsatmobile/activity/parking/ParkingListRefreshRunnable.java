/*
 * UI-thread step that swaps the activity's parks list for newly loaded rows and tells the adapter
 * to redraw.
 */
package com.rennolin.dsatmobile.activity.parking;

import java.util.List;

class ParkingListRefreshRunnable implements Runnable
{
  final ParkingLoadRunnable owner;
  final List parkings;
  
  ParkingListRefreshRunnable(ParkingLoadRunnable owner, List parkings)
  {
    this.owner = owner;
    this.parkings = parkings;
  }

  @Override
  public void run()
  {
    owner.activity.parks.clear();
    owner.activity.parks.addAll(parkings);
    
    // The adapter is told only once the list has been fully replaced.
    owner.activity.adapter.notifyDataSetChanged();
  }
}
