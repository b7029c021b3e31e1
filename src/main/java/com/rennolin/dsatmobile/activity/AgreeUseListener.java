/*
 * Opens UseActivity over the agreement screen without finishing it, so going back returns to the
 * agreement screen.
 */
package com.rennolin.dsatmobile.activity;

import android.content.Intent;
import android.view.View;

class AgreeUseListener implements View.OnClickListener {
    final AgreeActivity activity;

    AgreeUseListener(AgreeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, UseActivity.class);
        activity.startActivity(intent);
    }
}
