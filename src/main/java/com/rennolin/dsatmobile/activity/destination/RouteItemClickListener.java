/*
 * Opens the result map for a tapped route: the route at the tapped position and the activity's bus
 * number go as extras to DestinationResultMapActivity.
 */
package com.rennolin.dsatmobile.activity.destination;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.rennolin.dsatmobile.enter.Route;

class RouteItemClickListener implements AdapterView.OnItemClickListener {

    final DestinationResultActivity activity;

    RouteItemClickListener(DestinationResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes activity.routes directly, so the adapter must list routes in the
        // same order.
        Route route = activity.routes.get(position);
        Intent intent = new Intent();
        intent.putExtra("route", route);
        intent.putExtra("busNumber", activity.busNumber);
        intent.setClass(activity, DestinationResultMapActivity.class);
        activity.startActivity(intent);
    }
}
