/*
 * Switches from the pavement activity to the pavement map activity, but only when a network is
 * available; when offline it shows the PleaseOnline toast and stays on the current screen.
 */
package com.rennolin.dsatmobile.activity.pavement;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.rennolin.dsatmobile.ActivityUiUtils;
import com.rennolin.dsatmobile.R;

class StartMapClickListener implements View.OnClickListener{

    final PavementActivity activity;

    StartMapClickListener(PavementActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (!ActivityUiUtils.isNetworkAvailable(activity)) {
            Toast.makeText(activity, activity.getString(R.string.PleaseOnline), Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent();
        intent.setClass(activity, PavementMapActivity.class);

        activity.startActivity(intent);
        // Finishing removes this activity from the back stack, so pressing Back on the map does
        // not return here.
        activity.finish();
    }
}
