/*
 * On click, opens the area picker with type "0" and the destination menu title, so the picker is
 * labelled for this screen.
 */
package com.rennolin.dsatmobile.activity.destination;

import android.content.Intent;
import android.view.View;

import com.rennolin.dsatmobile.R;
import com.rennolin.dsatmobile.activity.pointToPoint.PToPSelectAreaActivity;

class SelectStartAreaClickListener implements View.OnClickListener {
    final DestinationActivity activity;

    SelectStartAreaClickListener(DestinationActivity activity) {
        super();
        this.activity = activity;
    }

    public void onClick(View v) {
        Intent i = new Intent();
        i.putExtra("type", "0");
        i.putExtra("titleString", this.activity.getString(R.string.menu_bus_dest));
        i.setClass(this.activity, PToPSelectAreaActivity.class);
        // The destination screen is not finished, so it remains beneath the picker.
        this.activity.startActivity(i);
    }
}
