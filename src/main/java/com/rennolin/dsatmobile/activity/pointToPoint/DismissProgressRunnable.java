/*
 * Posted to the UI thread only after LoadAreaThread's download returns normally. It closes the
 * loading dialog and then calls loadAreas on the activity.
 */
package com.rennolin.dsatmobile.activity.pointToPoint;

class DismissProgressRunnable implements Runnable{
    final LoadAreaThread thread;

    DismissProgressRunnable(LoadAreaThread thread) {
        this.thread = thread;
    }

    @Override
    public void run() {
        thread.activity.loadingDialog.dismiss();
        thread.activity.loadAreas();
    }

};
