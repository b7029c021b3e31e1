/*
 * Click handler for a company tile in RouteActivity that starts BusCompanyActivity with company
 * type 1.
 */
package com.rennolin.dsatmobile.activity.bus;

import android.content.Intent;
import android.view.View;

class TransmacClickListener implements View.OnClickListener {
    final RouteActivity activity;

    TransmacClickListener(RouteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View arg0) {
        Intent intent = new Intent();
        // Type 1 is also BusCompanyActivity's default when the extra is missing.
        intent.putExtra("companyType", 1);
        intent.setClass(activity, BusCompanyActivity.class);
        activity.startActivity(intent);
    }
}
