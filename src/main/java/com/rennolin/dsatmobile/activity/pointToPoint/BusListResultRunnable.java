/*
 * UI-thread step run after BusStopFetchThread finishes: it dismisses the progress dialog and picks
 * a screen from the stops found. An empty result opens the empty-state screen with a
 * no-nearby-stops message, and a non-empty one passes the stop list to the selection screen. Both
 * intents carry the selected type and the same near-bus-stop title.
 */
package com.rennolin.dsatmobile.activity.pointToPoint;

import android.content.Intent;

import com.bj.utls.CodeUtils;
import com.rennolin.dsatmobile.R;

import java.io.Serializable;
import java.util.List;

class BusListResultRunnable implements Runnable
{
  final BusStopFetchThread fetcher;
  final List busList;
  
  BusListResultRunnable(BusStopFetchThread fetcher, List busList)
  {
    this.fetcher = fetcher;
    this.busList = busList;
  }

  @Override
  public void run()
  {
    fetcher.activity.progressDialog.dismiss();
    
    if (CodeUtils.isEmpty(busList))
    {
      Intent intent = new Intent();
      intent.putExtra("type", fetcher.activity.selectedValue);
      intent.putExtra("titleString", fetcher.activity.getString(R.string.NearBusStop));
      intent.putExtra("textString", fetcher.activity.getString(R.string.no_busstop_nearby));
      intent.setClass(fetcher.activity, PToPSelectBusEmptyActivity.class);
      fetcher.activity.startActivity(intent);
    }
    else
    {
      Intent intent = new Intent();
      // The cast throws ClassCastException if the list's runtime class is not Serializable.
      intent.putExtra("list", (Serializable) busList);
      intent.putExtra("type", fetcher.activity.selectedValue);
      intent.putExtra("titleString", fetcher.activity.getString(R.string.NearBusStop));
      intent.setClass(fetcher.activity, PToPSelectBusActivity.class);
      fetcher.activity.startActivity(intent);
    }
  }
}
