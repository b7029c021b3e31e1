/*
 * OK-button handler of the permission rationale dialog. It asks the AgreeActivity for storage and
 * fine-location permissions again.
 */
package com.rennolin.dsatmobile.activity;

import android.Manifest;
import android.content.DialogInterface;

class GrantPermissionClickListener implements DialogInterface.OnClickListener {
    final PermissionRationaleListener owner;

    GrantPermissionClickListener(PermissionRationaleListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // PermissionCheckListener keeps this listener so it can reach the same AgreeActivity
        // through owner.owner.
        this.owner.activity.performCodeWithPermission("", new PermissionCheckListener(this), Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.ACCESS_FINE_LOCATION);

    }
}
