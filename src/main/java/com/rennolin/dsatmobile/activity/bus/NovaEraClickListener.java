/*
 * Click handler for a company tile in RouteActivity that starts BusCompanyActivity with company
 * type 4.
 */
package com.rennolin.dsatmobile.activity.bus;

import android.content.Intent;
import android.view.View;

class NovaEraClickListener implements View.OnClickListener {
    final RouteActivity activity;

    NovaEraClickListener(RouteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View arg0) {
        Intent intent = new Intent();
        // BusCompanyActivity maps this value to its third set of background, title, phone and
        // website.
        intent.putExtra("companyType", 4);
        intent.setClass(activity, BusCompanyActivity.class);
        activity.startActivity(intent);
    }
}
