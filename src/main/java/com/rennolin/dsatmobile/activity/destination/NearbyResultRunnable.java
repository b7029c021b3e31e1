/*
 * Runs on the UI thread with the stops found by NearbyLookupThread, closing the loading dialog and
 * choosing the next screen. An empty result opens the empty-result screen, with a title and text
 * that match the search mode. Otherwise the stop list goes to the bus list screen for a stop
 * search, or to the nearby area screen for an area search.
 */
package com.rennolin.dsatmobile.activity.destination;

import android.content.Intent;

import com.bj.utls.CodeUtils;
import com.rennolin.dsatmobile.R;
import com.rennolin.dsatmobile.activity.pointToPoint.PToPActivity;
import com.rennolin.dsatmobile.activity.pointToPoint.PToPNearbyAreaActivity;
import com.rennolin.dsatmobile.activity.pointToPoint.PToPSelectAreaActivity;
import com.rennolin.dsatmobile.activity.pointToPoint.PToPSelectBusActivity;
import com.rennolin.dsatmobile.activity.pointToPoint.PToPSelectBusEmptyActivity;

import java.io.Serializable;
import java.util.List;

class NearbyResultRunnable implements Runnable {

    final NearbyLookupThread lookup;
    final List stops;

    NearbyResultRunnable(NearbyLookupThread lookup, List stops) {
        this.lookup = lookup;
        this.stops = stops;
    }

    @Override
    public void run() {
        lookup.activity.loadingDialog.dismiss();
        Intent intent;
        Class<?> target;
        // The empty check comes first, so an empty list never reaches the list screens in any
        // mode; every intent built here carries type "0".
        if (CodeUtils.isEmpty(stops)) {
            intent = new Intent();
            intent.putExtra("type", "0");
            if (PToPSelectAreaActivity.JumpAction.Nearby_AREA == lookup.areaType) {
                intent.putExtra("titleString", lookup.activity.getString(R.string.NearArea));
                intent.putExtra("textString", lookup.activity.getString(R.string.no_busstop_nearby_region));
            } else {
                intent.putExtra("titleString", lookup.activity.getString(R.string.NearBusStop));
                intent.putExtra("textString", lookup.activity.getString(R.string.no_busstop_nearby));
            }
            target = PToPSelectBusEmptyActivity.class;
        } else if (PToPSelectAreaActivity.JumpAction.Nearby == lookup.areaType) {
            intent = new Intent();
            // The list is cast to Serializable for the extra, so the List that DsatDataLoader
            // returns must be serializable.
            intent.putExtra("list", (Serializable) stops);
            intent.putExtra("type", "0");
            intent.putExtra("titleString", lookup.activity.getString(R.string.NearBusStop));
            intent.putExtra("JumpAction", PToPActivity.RouteType.PToP);
            target = PToPSelectBusActivity.class;
        } else if (PToPSelectAreaActivity.JumpAction.Nearby_AREA == lookup.areaType) {
            intent = new Intent();
            intent.putExtra("list", (Serializable) stops);
            intent.putExtra("type", "0");
            intent.putExtra("titleString", lookup.activity.getString(R.string.NearArea));
            intent.putExtra("JumpAction", PToPActivity.RouteType.PToP);
            target = PToPNearbyAreaActivity.class;
        } else {
            return;
        }
        intent.setClass(lookup.activity, target);
        lookup.activity.startActivity(intent);
    }
}
