/*
 * Dialog button handler that cancels a running route download in the owning RouteActivity and
 * closes its progress dialog.
 */
package com.rennolin.dsatmobile.activity.bus;

import android.content.DialogInterface;

class CancelUpdateListener implements DialogInterface.OnClickListener {
    final RouteActivity activity;

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        if (this.activity.downloadThread != null && this.activity.downloadThread.isAlive()) {
            // Clears the thread's running flag and removes it from the handler queue, then drops
            // the reference so the null checks in the other listeners allow a new download.
            this.activity.downloadThread.running = false;
            this.activity.handler.removeCallbacks(this.activity.downloadThread);
            this.activity.downloadThread = null;
        }

        this.activity.progressDialog.dismiss();
    }

    CancelUpdateListener(RouteActivity activity) {
        this.activity = activity;
    }
}
