/*
 * Click handler that opens the menu of the pavement activity when its view is tapped.
 */
package com.rennolin.dsatmobile.activity.pavement;

import android.view.View;

class ShowMenuClickListener implements View.OnClickListener{

    final PavementActivity activity;
    ShowMenuClickListener(PavementActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.showMenu();
    }
}
