/*
 * Handles a tap on a bus entry within one area group of the nearby-area list, reading the
 * BusNumber from the tapped view's tag. In a point-to-point search, the choice is reported with
 * the activity's search type and the group's area. Otherwise a BusMapActivity opens for that bus
 * and keeps the incoming screen title.
 */
package com.rennolin.dsatmobile.activity.pointToPoint;

import android.content.Intent;
import android.view.View;

import com.rennolin.dsatmobile.ActivityUiUtils;
import com.rennolin.dsatmobile.activity.busArea.BusMapActivity;
import com.rennolin.dsatmobile.enter.BusNumber;

class BusItemClickListener implements android.view.View.OnClickListener {
    final PToPNearbyAreaActivity.AreaBusGroup item;
    final PToPActivity.RouteType type;
    final PToPNearbyAreaActivity activity;

    BusItemClickListener(PToPNearbyAreaActivity pToPNearbyAreaActivity, PToPActivity.RouteType routeType, PToPNearbyAreaActivity.AreaBusGroup areaBusGroup) {
        this.activity = pToPNearbyAreaActivity;
        this.type = routeType;
        this.item = areaBusGroup;
    }

    public void onClick(View view) {
        // The row view must carry a BusNumber as its tag; any other tag type throws
        // ClassCastException.
        BusNumber busNumber = (BusNumber) view.getTag();
        if (PToPActivity.RouteType.PToP == this.type) {
            ActivityUiUtils.notifyBusSelected(this.activity, this.activity.searchType, busNumber, this.item.area);
            // Returning here keeps a point-to-point selection from also opening the bus map.
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("titleString", this.activity.getIntent().getStringExtra("titleString"));
        intent.putExtra("busNumber", busNumber);
        intent.setClass(this.activity, BusMapActivity.class);
        this.activity.startActivity(intent);
    }
}
