/*
 * Posted by LoadDataRunnable after a successful download. It builds the list, closes the dialog,
 * and then clears dataReady so refreshing starts.
 */
package com.rennolin.dsatmobile.activity.pavement;

class PopulateRunnable implements Runnable {
    final LoadDataRunnable task;
    PopulateRunnable(LoadDataRunnable task) {
        this.task = task;
    }
    @Override
    public void run() {
        task.activity.populateList();
        task.activity.loadingDialog.dismiss();
        task.activity.dataReady = false;
    }
}
