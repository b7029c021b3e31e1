/*
 * Calls BusDataLoader.download off the UI thread for PToPSelectAreaActivity. On success it posts
 * DismissProgressRunnable, and on any exception it posts ShowErrorToastRunnable; both runnables
 * close the activity's loading dialog.
 */
package com.rennolin.dsatmobile.activity.pointToPoint;

import com.rennolin.dsatmobile.BusDataLoader;

class LoadAreaThread extends Thread{

    final PToPSelectAreaActivity activity;

    LoadAreaThread(PToPSelectAreaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try{
            BusDataLoader.download();

            activity.runOnUiThread(new DismissProgressRunnable(this));

        }catch( Exception e){
            e.printStackTrace();
            activity.runOnUiThread(new ShowErrorToastRunnable(this));
        }

    }

}
