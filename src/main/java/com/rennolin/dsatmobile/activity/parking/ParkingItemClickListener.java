/*
 * List item click handler that opens the parking detail screen for the tapped row.
 */
package com.rennolin.dsatmobile.activity.parking;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.rennolin.dsatmobile.R;

class ParkingItemClickListener implements AdapterView.OnItemClickListener
{
  final ParkingGPSActivity activity;
  
  ParkingItemClickListener(ParkingGPSActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onItemClick(AdapterView<?> adapter, View view, int position, long id)
  {
    Intent intent = new Intent(activity, ParkingInfoActivity.class);
    // The id comes from the text of the row's parking_id TextView; text that is not a whole number
    // makes Long.valueOf throw NumberFormatException, and position and id go unused.
    intent.putExtra("parkingId", Long.valueOf(((TextView)view.findViewById(R.id.parking_id)).getText().toString()));
    activity.startActivity(intent);
  }
}
