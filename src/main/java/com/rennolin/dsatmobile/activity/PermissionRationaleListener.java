/*
 * First-round permission callback for AgreeActivity. On denial it shows a rationale dialog whose
 * OK button asks again through GrantPermissionClickListener. A second denial is then handled by
 * PermissionCheckListener.
 */
package com.rennolin.dsatmobile.activity;

import android.Manifest;
import android.app.AlertDialog;

import com.rennolin.dsatmobile.R;
import com.rennolin.dsatmobile.base.BaseRoboFragmentActivity;

class PermissionRationaleListener implements BaseRoboFragmentActivity.PermissionCallback {
    final AgreeActivity activity;

    PermissionRationaleListener(AgreeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPermissionGranted() {

    }

    @Override
    public void onPermissionDenied() {
        // Only fine location is checked here, so a denial that leaves location granted shows no
        // dialog.
        if (!this.activity.checkPermissionGranted(new String[]{Manifest.permission.ACCESS_FINE_LOCATION})) {

            // The dialog is not cancelable and has only a positive button, so the user can leave
            // it only through OK and the repeated request.
            new AlertDialog.Builder(this.activity).setTitle(this.activity.getResources().getString(R.string.permission_gps_and_external_storage))
                    .setCancelable(false)
                    .setPositiveButton(R.string.Button_OK, new GrantPermissionClickListener(this))
                    .show();
        }
    }
}
