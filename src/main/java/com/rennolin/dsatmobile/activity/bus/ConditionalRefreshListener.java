/*
 * Dialog button handler that reloads route info into the activity's adapter only when built with a
 * non-null title, then starts a route download if no download thread is alive.
 */
package com.rennolin.dsatmobile.activity.bus;

import android.content.DialogInterface;

import com.rennolin.dsatmobile.DsatDataLoader;

import java.util.List;

class ConditionalRefreshListener implements DialogInterface.OnClickListener {
    final RouteActivity.RouteHandler owner;
    final String title;

    ConditionalRefreshListener(RouteActivity.RouteHandler owner, String title) {
        this.owner = owner;
        this.title = title;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // A null title skips the adapter reload, so only the download step runs.
        if (this.title != null) {
            List routes = DsatDataLoader.loadRouteInfo();
            this.owner.activity.routeAdapter.routes = routes;
            this.owner.activity.routeAdapter.notifyDataSetChanged();
        }

        // The dialog is dismissed only when a new thread starts. If one is already alive, the
        // click leaves the dialog open.
        if (this.owner.activity.downloadThread == null || !this.owner.activity.downloadThread.isAlive()) {
            this.owner.activity.downloadThread = this.owner.activity.new RouteDownloadThread((String)null);
            this.owner.activity.downloadThread.start();
            dialog.dismiss();
        }

    }
}
