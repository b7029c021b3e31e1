/*
 * Click handler that opens the parking map only when a network is available; when offline it shows
 * a short toast asking the user to go online and stays on this screen.
 */
package com.rennolin.dsatmobile.activity.parking;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.rennolin.dsatmobile.ActivityUiUtils;
import com.rennolin.dsatmobile.R;

class OnlineCheckClickListener implements View.OnClickListener
{
  final ParkingGPSActivity activity;
  
  OnlineCheckClickListener(ParkingGPSActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onClick(View v)
  {
    if(!ActivityUiUtils.isNetworkAvailable((Context) activity))
    {
      Toast.makeText(activity, 
        activity.getString(R.string.PleaseOnline), 
        Toast.LENGTH_SHORT).show();
    }
    else
    {
      Intent intent = new Intent();
      intent.setClass(activity, ParkingMapActivity.class);
      activity.startActivity(intent);
      // Finishing removes the GPS screen from the back stack, so Back from the map does not return
      // here.
      activity.finish();
    }
  }
}
