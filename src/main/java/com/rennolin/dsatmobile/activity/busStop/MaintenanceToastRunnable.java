/*
 * Shows a short toast with a fixed Chinese server-maintenance message; LoadErrorRunnable posts it
 * when a fetch fails while the network is available.
 */
package com.rennolin.dsatmobile.activity.busStop;

import android.widget.Toast;

class MaintenanceToastRunnable implements Runnable {
    final LoadErrorRunnable errorRunnable;

    MaintenanceToastRunnable(LoadErrorRunnable errorRunnable) {
        this.errorRunnable = errorRunnable;
    }

    @Override
    public void run() {
        Toast.makeText(errorRunnable.activity.getApplicationContext(),
                "服務器維護中，請稍後嘗試", Toast.LENGTH_SHORT).show();
    }
}
