/*
 * Handles the refresh icon in RouteActivity's title bar by starting a user-visible update check,
 * unless one is already running.
 */
package com.rennolin.dsatmobile.activity.bus;

import android.view.View;
import android.widget.Toast;

import com.rennolin.dsatmobile.R;

class RouteRefreshListener implements View.OnClickListener {
    final RouteActivity activity;

    RouteRefreshListener(RouteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // A Java thread cannot be restarted, so a new mode-1 thread is created for each refresh
        // once the previous one has ended. While one runs, a toast is shown instead.
        if (activity.updateThread == null || activity.updateThread.isAlive() == false) {
            activity.updateThread = activity.new RouteUpdateThread(1);
            activity.updateThread.start();
        } else {
            Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.Download_Title), Toast.LENGTH_SHORT).show();
        }
    }
}
