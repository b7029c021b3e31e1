/*
 * Shows a short toast with the localized PleaseOnline string; LoadErrorRunnable posts it when a
 * fetch fails and no network is available, and the activity is reached through that runnable.
 */
package com.rennolin.dsatmobile.activity.busStop;

import android.widget.Toast;

import com.rennolin.dsatmobile.R;

class OfflineToastRunnable implements Runnable {
    final LoadErrorRunnable errorRunnable;

    OfflineToastRunnable(LoadErrorRunnable errorRunnable) {
        this.errorRunnable = errorRunnable;
    }

    @Override
    public void run() {
        Toast.makeText(errorRunnable.activity.getApplicationContext(),
                errorRunnable.activity.getString(R.string.PleaseOnline),
                Toast.LENGTH_SHORT).show();
    }
}
