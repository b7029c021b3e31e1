/*
 * Runs on the UI thread after a failed nearby lookup: it closes the lookup's loading dialog and
 * shows a toast.
 */
package com.rennolin.dsatmobile.activity.destination;

import android.content.Context;
import android.widget.Toast;

import com.rennolin.dsatmobile.ActivityUiUtils;
import com.rennolin.dsatmobile.R;

class ErrorRunnable implements Runnable {

    final NearbyLookupThread lookup;

    ErrorRunnable(NearbyLookupThread lookup) {
        this.lookup = lookup;
    }

    @Override
    public void run() {
        lookup.activity.loadingDialog.dismiss();
        Context context = lookup.activity.getApplicationContext();
        // With a network available, the failure is reported as maintenance; without one, the user
        // is asked to go online.
        String message = ActivityUiUtils.isNetworkAvailable((Context) lookup.activity)
            ? lookup.activity.getString(R.string.InMaintenance)
            : lookup.activity.getString(R.string.PleaseOnline);
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
