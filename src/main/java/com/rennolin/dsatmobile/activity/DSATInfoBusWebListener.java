/*
 * Opens the in-app WebActivity on the bus web page, taking the address from the R.string.bus_web
 * resource and passing it under the "url" extra key.
 */
package com.rennolin.dsatmobile.activity;

import android.content.Intent;
import android.view.View;

import com.rennolin.dsatmobile.R;

class DSATInfoBusWebListener implements View.OnClickListener {
    final DSATInfoActivity activity;

    DSATInfoBusWebListener(DSATInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent();
        intent.putExtra("url", activity.getString(R.string.bus_web));
        intent.setClass(activity, WebActivity.class);
        activity.startActivity(intent);
    }
}
