/*
 * Posted to the UI thread when LoadAreaThread's download throws. It closes the loading dialog and
 * shows a short toast: InMaintenance if the network is available, otherwise PleaseOnline.
 */
package com.rennolin.dsatmobile.activity.pointToPoint;

import android.widget.Toast;

import com.rennolin.dsatmobile.ActivityUiUtils;
import com.rennolin.dsatmobile.R;

class ShowErrorToastRunnable implements Runnable{
    final LoadAreaThread thread;

    ShowErrorToastRunnable(LoadAreaThread thread) {
        this.thread = thread;
    }

    @Override
    public void run() {
        thread.activity.loadingDialog.dismiss();
        Toast.makeText(thread.activity.getApplicationContext(), ActivityUiUtils.isNetworkAvailable(thread.activity)? thread.activity.getString(R.string.InMaintenance): thread.activity.getString(R.string.PleaseOnline), Toast.LENGTH_SHORT).show();

    }

};
