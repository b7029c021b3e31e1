/*
 * Click handler that asks the info activity to hide its time-out display each time the attached
 * view is tapped.
 */
package com.rennolin.dsatmobile.activity.pavement;

import android.view.View;

class InfoClickListener implements View.OnClickListener {

    final PavementInfoActivity activity;

    InfoClickListener(PavementInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.hideTimeOut();
    }
}
