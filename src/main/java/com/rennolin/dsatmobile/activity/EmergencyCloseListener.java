/*
 * Closes the emergency message screen by finishing its activity, which returns to the screen below
 * it in the back stack.
 */
package com.rennolin.dsatmobile.activity;

import android.view.View;

class EmergencyCloseListener implements View.OnClickListener {
    final EmergencyMessageActivity activity;

    EmergencyCloseListener(EmergencyMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
