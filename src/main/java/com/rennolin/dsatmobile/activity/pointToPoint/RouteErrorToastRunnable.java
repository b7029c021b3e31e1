/*
 * Posted to the UI thread when RouteQueryThread's search throws. It closes the loading dialog and
 * shows a short toast: InMaintenance if the network is available, otherwise PleaseOnline.
 */
package com.rennolin.dsatmobile.activity.pointToPoint;

import android.widget.Toast;

import com.rennolin.dsatmobile.ActivityUiUtils;
import com.rennolin.dsatmobile.R;

class RouteErrorToastRunnable implements Runnable{
    final RouteQueryThread thread;

    RouteErrorToastRunnable(RouteQueryThread thread) {
        this.thread = thread;
    }

    @Override
    public void run() {
        thread.listener.activity.loadingDialog.dismiss();
        Toast.makeText(thread.listener.activity.getApplicationContext(), ActivityUiUtils.isNetworkAvailable(thread.listener.activity)? thread.listener.activity.getString(R.string.InMaintenance): thread.listener.activity.getString(R.string.PleaseOnline), Toast.LENGTH_SHORT).show();
    }

};
