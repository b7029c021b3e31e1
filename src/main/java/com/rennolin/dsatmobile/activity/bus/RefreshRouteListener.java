/*
 * Dialog button handler that always reloads route info into RouteActivity's adapter and redraws
 * the list, then starts a route download if no download thread is alive.
 */
package com.rennolin.dsatmobile.activity.bus;

import android.content.DialogInterface;

import com.rennolin.dsatmobile.DsatDataLoader;

import java.util.List;

class RefreshRouteListener implements DialogInterface.OnClickListener {
    final RouteActivity.RouteHandler owner;

    RefreshRouteListener(RouteActivity.RouteHandler owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        List routes = DsatDataLoader.loadRouteInfo();
        this.owner.activity.routeAdapter.routes = routes;
        this.owner.activity.routeAdapter.notifyDataSetChanged();
        // If a download is already running, the dialog stays open and no second thread is started.
        if (this.owner.activity.downloadThread == null || !this.owner.activity.downloadThread.isAlive()) {
            this.owner.activity.downloadThread = this.owner.activity.new RouteDownloadThread((String)null);
            this.owner.activity.downloadThread.start();
            dialog.dismiss();
        }

    }
}
