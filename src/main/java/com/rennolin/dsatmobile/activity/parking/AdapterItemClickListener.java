/*
 * Forwards a click on one parking row to the adapter's item click listener, passing the position
 * held by that row's view holder.
 */
package com.rennolin.dsatmobile.activity.parking;

import android.view.View;

class AdapterItemClickListener implements View.OnClickListener
{
  final ParkingAreaActivity.ParkingAdapter.RowViewHolder holder;
  final ParkingAreaActivity.ParkingAdapter adapter;
  
  AdapterItemClickListener(ParkingAreaActivity.ParkingAdapter.RowViewHolder holder,
      ParkingAreaActivity.ParkingAdapter adapter)
  {
    this.holder = holder;
    this.adapter = adapter;
  }
  
  @Override
  public void onClick(View view)
  {
    // With no listener set the click is dropped; holder.position is read at click time, not when
    // this listener is built.
    if (adapter.itemClickListener != null)
      adapter.itemClickListener.onItemClick(holder.position);
  }
}
