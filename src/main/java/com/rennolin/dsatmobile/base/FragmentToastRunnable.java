/*
 * Shows a message as a short toast in a BaseRoboFragmentActivity when run; that activity's
 * showMsgOnUiThread posts it to the UI thread with runOnUiThread.
 */
package com.rennolin.dsatmobile.base;

import android.widget.Toast;

class FragmentToastRunnable implements Runnable {
    final BaseRoboFragmentActivity activity;
    final String message;

    FragmentToastRunnable(BaseRoboFragmentActivity activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void run() {
        Toast.makeText(activity,message,Toast.LENGTH_SHORT).show();
    }
}
