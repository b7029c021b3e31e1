/*
 * Handles the point-to-point search button. It requires both a start and an end BusNumber and
 * rejects equal ids, showing a toast and returning at the first failed check. After that it shows
 * the loading dialog and starts a RouteQueryThread.
 */
package com.rennolin.dsatmobile.activity.pointToPoint;

import android.view.View;
import android.widget.Toast;

import com.rennolin.dsatmobile.R;

class SearchButtonClickListener implements View.OnClickListener{
    final PToPActivity activity;

    SearchButtonClickListener(PToPActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        if (activity.startBus == null) {
            Toast.makeText(	activity.getApplicationContext(), activity.getString(R.string.PleaseSelectStartingPoint), Toast.LENGTH_SHORT).show();
            return;
        }

        if (activity.endBus == null) {
            Toast.makeText(	activity.getApplicationContext(), activity.getString(R.string.PleaseSelectDestination), Toast.LENGTH_SHORT).show();
            return;
        }

        // Start and end are compared by id, not by reference, so two separate objects with the
        // same id are still rejected.
        if (activity.startBus.id.equals(activity.endBus.id)) {
            Toast.makeText(	activity.getApplicationContext(), activity.getString(R.string.start_station_end_station_no_equals), Toast.LENGTH_SHORT).show();
            return;
        }

        // The dialog is shown before the thread starts. Both runnables RouteQueryThread can post,
        // ShowRouteResultRunnable and RouteErrorToastRunnable, dismiss it.
        activity.loadingDialog.show();

        RouteQueryThread queryThread = new RouteQueryThread(this);
        queryThread.start();
    }
};
