/*
 * Opens the phone dialer with a number already filled in, for the phone row of BusCompanyActivity.
 */
package com.rennolin.dsatmobile.activity.bus;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class PhoneDialListener implements View.OnClickListener {
    final BusCompanyActivity activity;
    final String phone;

    PhoneDialListener(BusCompanyActivity busCompanyActivity, String phone) {
        this.activity = busCompanyActivity;
        this.phone = phone;
    }

    @Override
    public void onClick(View v) {
        Uri uri = Uri.parse("tel:" + this.phone);
        // ACTION_DIAL only fills in the dialer and leaves the call to the user. An empty number
        // produces a bare "tel:" URI.
        Intent intent = new Intent(Intent.ACTION_DIAL, uri);
        this.activity.startActivity(intent);
    }
}
