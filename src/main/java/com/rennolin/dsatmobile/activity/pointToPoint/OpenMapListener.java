/*
 * Opens a map of every bus entry listed on the nearby-area screen. A point-to-point search starts
 * PToPSelectBusMapActivity with the list and the search type. An area search starts BusMapActivity
 * with the list alone. Both keep the incoming screen title.
 */
package com.rennolin.dsatmobile.activity.pointToPoint;

import android.content.Intent;
import android.view.View;

import com.rennolin.dsatmobile.activity.busArea.BusMapActivity;

import java.io.Serializable;

class OpenMapListener implements android.view.View.OnClickListener {
    final PToPActivity.RouteType type;
    final PToPNearbyAreaActivity activity;

    OpenMapListener(PToPNearbyAreaActivity pToPNearbyAreaActivity, PToPActivity.RouteType routeType) {
        this.activity = pToPNearbyAreaActivity;
        this.type = routeType;
    }

    public void onClick(View view) {
        Intent intent;
        if (PToPActivity.RouteType.PToP == this.type) {
            intent = new Intent();
            intent.putExtra("titleString", this.activity.getIntent().getStringExtra("titleString"));
            // The list goes through the Serializable overload, so busNumbers must be a
            // serializable list; otherwise the cast throws.
            intent.putExtra("list", (Serializable) this.activity.busNumbers);
            intent.putExtra("type", this.activity.searchType);
            intent.setClass(this.activity, PToPSelectBusMapActivity.class);
        } else {
            intent = new Intent();
            intent.putExtra("titleString", this.activity.getIntent().getStringExtra("titleString"));
            intent.putExtra("list", (Serializable) this.activity.busNumbers);
            intent.setClass(this.activity, BusMapActivity.class);
        }
        this.activity.startActivity(intent);
    }
}
