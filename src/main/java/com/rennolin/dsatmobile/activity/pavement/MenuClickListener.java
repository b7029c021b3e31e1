/*
 * Click handler that opens the menu of the pavement map activity when its view is tapped.
 */
package com.rennolin.dsatmobile.activity.pavement;

import android.view.View;

class MenuClickListener implements View.OnClickListener {

    final PavementMapActivity activity;

    MenuClickListener(PavementMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.showMenu();
    }
}
