/*
 * Opens a website inside the app's WebActivity, passing the address as the "url" extra. It is used
 * for the web row of BusCompanyActivity.
 */
package com.rennolin.dsatmobile.activity.bus;

import android.content.Intent;
import android.view.View;

import com.bj.utls.CodeUtils;
import com.rennolin.dsatmobile.activity.WebActivity;

class WebLinkListener implements View.OnClickListener {
    final BusCompanyActivity activity;
    final String url;

    WebLinkListener(BusCompanyActivity busCompanyActivity, String url) {
        this.activity = busCompanyActivity;
        this.url = url;
    }

    @Override
    public void onClick(View v) {
        // Nothing starts unless CodeUtils.isNotEmpty accepts the URL, which covers the empty
        // address BusCompanyActivity leaves for an unrecognised company type.
        if (CodeUtils.isNotEmpty(this.url)) {
            Intent intent = new Intent();
            intent.putExtra("url", this.url);
            intent.setClass(this.activity, WebActivity.class);
            activity.startActivity(intent);
        }
    }
}
