/*
 * Confirm-button handler for the destination screen: it resolves one selected bus number from the
 * activity and hands it to the activity's stop loading, or shows a short prompt when none is
 * chosen.
 */
package com.rennolin.dsatmobile.activity.destination;

import android.view.View;
import android.widget.Toast;

import com.rennolin.dsatmobile.R;
import com.rennolin.dsatmobile.enter.BusNumber;

class ConfirmClickListener implements View.OnClickListener {

    final DestinationActivity activity;

    ConfirmClickListener(DestinationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The start selection takes priority, and the end one is used only when start is null.
        BusNumber bus = activity.startBusNumber != null ? activity.startBusNumber : activity.endBusNumber;
        if (bus == null) {
            Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.please_select_bus_station), Toast.LENGTH_SHORT).show();
            return;
        }

        activity.loadStopsForBus(bus);
    }
}
