/*
 * Opens WebActivity on the route image address that DsatDataLoader builds from the route's rno.
 * The route is fixed when the listener is created, so each route needs its own listener instance.
 */
package com.rennolin.dsatmobile.activity.pointToPoint;

import android.content.Intent;
import android.view.View;

import com.rennolin.dsatmobile.DsatDataLoader;
import com.rennolin.dsatmobile.activity.WebActivity;
import com.rennolin.dsatmobile.enter.Route;

class WebLinkListener implements android.view.View.OnClickListener {
    final Route route;
    final PToPResultInfoActivity activity;

    WebLinkListener(PToPResultInfoActivity pToPResultInfoActivity, Route route) {
        this.activity = pToPResultInfoActivity;
        this.route = route;
    }

    public void onClick(View view) {
        Intent intent = new Intent(this.activity, WebActivity.class);
        intent.putExtra("url", DsatDataLoader.getBusRouteImageUrl(this.route.rno));
        this.activity.startActivity(intent);
    }
}
