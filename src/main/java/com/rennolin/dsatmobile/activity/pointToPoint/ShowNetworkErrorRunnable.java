/*
 * Posted to the UI thread when a LocationSearchThread search fails. It closes the loading dialog
 * and shows a short toast: InMaintenance if the network is available, otherwise PleaseOnline.
 */
package com.rennolin.dsatmobile.activity.pointToPoint;

import android.widget.Toast;

import com.rennolin.dsatmobile.ActivityUiUtils;
import com.rennolin.dsatmobile.R;

class ShowNetworkErrorRunnable implements Runnable{
    final LocationSearchThread searchThread;

    ShowNetworkErrorRunnable(LocationSearchThread searchThread) {
        this.searchThread = searchThread;
    }

    @Override
    public void run() {
        searchThread.activity.loadingDialog.dismiss();
        Toast.makeText(searchThread.activity.getApplicationContext(), ActivityUiUtils.isNetworkAvailable(searchThread.activity)? searchThread.activity.getString(R.string.InMaintenance): searchThread.activity.getString(R.string.PleaseOnline), Toast.LENGTH_SHORT).show();
    }

};
