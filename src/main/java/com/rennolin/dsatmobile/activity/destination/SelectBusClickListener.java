/*
 * Opens the bus selection list for the destination screen: it loads bus numbers from BusDataLoader
 * and starts PToPSelectBusActivity with them, a title and a prompt.
 */
package com.rennolin.dsatmobile.activity.destination;

import android.content.Intent;
import android.view.View;

import com.rennolin.dsatmobile.BusDataLoader;
import com.rennolin.dsatmobile.R;
import com.rennolin.dsatmobile.activity.pointToPoint.PToPSelectBusActivity;
import com.rennolin.dsatmobile.enter.BusNumber;

import java.io.Serializable;
import java.util.List;

class SelectBusClickListener implements View.OnClickListener {

    final DestinationActivity activity;

    SelectBusClickListener(DestinationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Bus numbers are loaded synchronously inside the click handler, on the UI thread.
        List<BusNumber> busNumbers = BusDataLoader.loadBusNumbers();
        Intent intent = new Intent();
        // Type "1" sets this launch apart from the nearby-result launches, which pass "0" to the
        // same screen.
        intent.putExtra("type", "1");
        intent.putExtra("list", (Serializable) busNumbers);
        intent.putExtra("titleString", activity.getString(R.string.menu_bus_dest));
        intent.putExtra("contentString", activity.getString(R.string.please_select_bus_station));
        intent.setClass(activity, PToPSelectBusActivity.class);
        activity.startActivity(intent);
    }
}
