/*
 * Result callback for the second permission request, which the rationale dialog's OK button makes.
 * owner.owner.activity walks from GrantPermissionClickListener to PermissionRationaleListener to
 * reach the AgreeActivity.
 */
package com.rennolin.dsatmobile.activity;

import android.Manifest;

import com.rennolin.dsatmobile.base.BaseRoboFragmentActivity;

class PermissionCheckListener implements BaseRoboFragmentActivity.PermissionCallback {
    final GrantPermissionClickListener owner;

    PermissionCheckListener(GrantPermissionClickListener owner) {
        this.owner = owner;
    }

    /**
     * A grant needs no further action here.
     */
    @Override
    public void onPermissionGranted() {

    }

    @Override
    public void onPermissionDenied() {
        // close the activity when the required permissions are still missing
        if (!owner.owner.activity.checkPermissionGranted(new String[]{Manifest.permission.ACCESS_FINE_LOCATION,Manifest.permission.WRITE_EXTERNAL_STORAGE})) {
            // Ends the AgreeActivity screen when the combined location and storage check fails
            // after the second request.
            owner.owner.activity.finish();
        }
    }
}
