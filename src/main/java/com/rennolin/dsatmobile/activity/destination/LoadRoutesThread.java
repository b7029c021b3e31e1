/*
 * Looks up the routes serving a stop's group off the UI thread and posts one of three outcomes. No
 * routes gives an online prompt, some routes open the result screen, and a thrown lookup gives an
 * error toast. Each outcome runnable closes the loading dialog.
 */
package com.rennolin.dsatmobile.activity.destination;

import com.bj.utls.CodeUtils;
import com.rennolin.dsatmobile.DsatDataLoader;
import com.rennolin.dsatmobile.enter.BusNumber;

import java.util.List;

class LoadRoutesThread extends Thread {
    final DestinationActivity activity;
    final BusNumber number;

    LoadRoutesThread(DestinationActivity activity, BusNumber startBusNumber) {
        this.activity = activity;
        this.number = startBusNumber;
    }

    public void run() {
        try {
            List routes = DsatDataLoader.searchRoutesByStop(this.number.STOP_GROUP_ID);
            if (CodeUtils.isEmpty(routes)) {
                this.activity.runOnUiThread(new OfflineToastRunnable(this));
            } else {
                this.activity.runOnUiThread(new ShowRoutesRunnable(this, routes));
            }
        } catch (Exception e) {
            this.activity.runOnUiThread(new ErrorToastRunnable(this));
            e.printStackTrace();
        }

    }
}
