/*
 * Shows a message as a short toast in a BaseActivity when run; BaseActivity.showMsgOnUiThread
 * posts it to the UI thread with runOnUiThread.
 */
package com.rennolin.dsatmobile.base;

import android.widget.Toast;

class ActivityToastRunnable implements Runnable {
    final BaseActivity activity;
    final String message;

    ActivityToastRunnable(BaseActivity activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void run() {
        Toast.makeText(activity,message,Toast.LENGTH_SHORT).show();
    }
}
