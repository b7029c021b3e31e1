/*
 * A list-item click handler for ParkingActivity that opens ParkingInfoActivity for the tapped row.
 */
package com.rennolin.dsatmobile.activity.parking;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.rennolin.dsatmobile.R;

class ParkingItemClickListener2 implements AdapterView.OnItemClickListener {

    final ParkingActivity activity;

    ParkingItemClickListener2(ParkingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(activity, ParkingInfoActivity.class);
        // The id comes from the row's parking_id text view, not from the position or id arguments.
        // If that text is not a valid number, Long.valueOf throws a NumberFormatException.
        Long parkingId = Long.valueOf(((TextView) view.findViewById(R.id.parking_id)).getText().toString());
        intent.putExtra("parkingId", parkingId);
        // The parking screen is not finished, so returning from the detail screen lands back on
        // the list.
        activity.startActivity(intent);
    }
}
