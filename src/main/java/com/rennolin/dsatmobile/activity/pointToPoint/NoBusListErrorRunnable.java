/*
 * UI-thread error step for a failed bus stop lookup: it dismisses the progress dialog and shows a
 * short toast.
 */
package com.rennolin.dsatmobile.activity.pointToPoint;

import android.content.Context;
import android.widget.Toast;

import com.rennolin.dsatmobile.ActivityUiUtils;
import com.rennolin.dsatmobile.R;

class NoBusListErrorRunnable implements Runnable
{
  final BusStopFetchThread fetcher;
  
  NoBusListErrorRunnable(BusStopFetchThread fetcher)
  {
    this.fetcher = fetcher;
  }

  @Override
  public void run()
  {
    fetcher.activity.progressDialog.dismiss();

    // Connectivity is checked when the toast is shown: online gives the maintenance message, and
    // offline asks the user to go online.
    Toast.makeText(
        fetcher.activity.getApplicationContext(),
        ActivityUiUtils.isNetworkAvailable((Context) fetcher.activity)
            ? fetcher.activity.getString(R.string.InMaintenance)
            : fetcher.activity.getString(R.string.PleaseOnline),
        Toast.LENGTH_SHORT).show();
  }
}
