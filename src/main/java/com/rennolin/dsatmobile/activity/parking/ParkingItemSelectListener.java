/*
 * Item handler for the parking area list that opens the detail screen for the park at the clicked
 * position.
 */
package com.rennolin.dsatmobile.activity.parking;

import android.content.Intent;

class ParkingItemSelectListener implements ParkingAreaActivity.ItemClickListener
{
  final ParkingAreaActivity activity;
  
  ParkingItemSelectListener(ParkingAreaActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onItemClick(int position)
  {
    Intent intent = new Intent(activity, ParkingInfoActivity.class);
    // position indexes activity.parks directly, so it must match the list the adapter is showing.
    intent.putExtra("parkingId", activity.parks.get(position).getId());
    activity.startActivity(intent);
  }
}
