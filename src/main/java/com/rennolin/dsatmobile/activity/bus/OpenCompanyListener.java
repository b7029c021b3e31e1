/*
 * Click handler that launches BusCompanyActivity with an explicit intent carrying the integer
 * extra companyType set to 2. Nothing else is passed and no result is awaited.
 */
package com.rennolin.dsatmobile.activity.bus;

import android.content.Intent;
import android.view.View;

class OpenCompanyListener implements View.OnClickListener {
    final RouteActivity activity;

    OpenCompanyListener(RouteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent();
        intent.putExtra("companyType", 2);
        intent.setClass(this.activity, BusCompanyActivity.class);
        this.activity.startActivity(intent);
    }
}
