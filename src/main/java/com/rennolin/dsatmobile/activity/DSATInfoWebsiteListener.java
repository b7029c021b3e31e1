/*
 * Opens the agency website inside the in-app WebActivity by putting a fixed address into the "url"
 * extra, rather than handing it to an external browser.
 */
package com.rennolin.dsatmobile.activity;

import android.content.Intent;
import android.view.View;

class DSATInfoWebsiteListener implements View.OnClickListener {
    final DSATInfoActivity activity;

    DSATInfoWebsiteListener(DSATInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent();
        intent.putExtra("url", "http://www.agency.example/");
        intent.setClass(activity, WebActivity.class);
        activity.startActivity(intent);
    }
}
