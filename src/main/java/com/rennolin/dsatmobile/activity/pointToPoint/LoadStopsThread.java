/*
 * Downloads bus data on a background thread for PToPActivity. A failed download is only printed,
 * and DismissDialogRunnable is posted after the try block, so the dialog closes whether or not the
 * download succeeded.
 */
package com.rennolin.dsatmobile.activity.pointToPoint;

import com.rennolin.dsatmobile.BusDataLoader;

class LoadStopsThread extends Thread{
    final PToPActivity activity;

    LoadStopsThread(PToPActivity activity) {
        this.activity = activity;
    }

    public void run() {
        try{
            BusDataLoader.download();
        }catch( Exception e){
            e.printStackTrace();
        }
        activity.runOnUiThread(new DismissDialogRunnable(this));

    }

}
