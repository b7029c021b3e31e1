/*
 * Leaves the pavement map activity for the pavement activity and finishes the map, so the map is
 * not kept on the back stack behind the new screen.
 */
package com.rennolin.dsatmobile.activity.pavement;

import android.content.Intent;
import android.view.View;

class ToPavementClickListener implements View.OnClickListener{

    final PavementMapActivity activity;

    ToPavementClickListener(PavementMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent();
        intent.setClass(activity, PavementActivity.class);

        activity.startActivity(intent);
        activity.finish();
    }
}
