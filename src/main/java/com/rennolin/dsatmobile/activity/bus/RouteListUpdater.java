/*
 * Runnable that, when run, hands a captured route list to replaceRoutes on the adapter of the
 * RouteActivity reached through a RouteUpdateThread.
 */
package com.rennolin.dsatmobile.activity.bus;

import java.util.List;

class RouteListUpdater implements Runnable {
    final RouteActivity.RouteUpdateThread updateThread;
    final List routes;

    RouteListUpdater(RouteActivity.RouteUpdateThread updateThread, List routes) {
        this.updateThread = updateThread;
        this.routes = routes;
    }

    @Override
    public void run() {
        this.updateThread.activity.routeAdapter.replaceRoutes(this.routes);
    }
}
