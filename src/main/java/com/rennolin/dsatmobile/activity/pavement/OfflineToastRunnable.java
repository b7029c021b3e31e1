/*
 * Shows a short toast with the PleaseOnline string, using the application context of the refresh
 * thread's activity; as a Runnable it can be posted to the UI thread.
 */
package com.rennolin.dsatmobile.activity.pavement;

import android.widget.Toast;

import com.rennolin.dsatmobile.R;

class OfflineToastRunnable implements Runnable{

    final PavementActivity.RefreshThread holder;

    OfflineToastRunnable(PavementActivity.RefreshThread holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        Toast.makeText(holder.activity.getApplicationContext(), holder.activity.getString(R.string.PleaseOnline), Toast.LENGTH_SHORT).show();
    }
}
