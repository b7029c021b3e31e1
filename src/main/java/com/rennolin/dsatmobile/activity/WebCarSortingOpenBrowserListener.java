/*
 * Asks for confirmation before opening the car sorting page in an external browser, ignoring the
 * tap while the open button is disabled.
 */
package com.rennolin.dsatmobile.activity;

import android.app.AlertDialog;
import android.view.View;

import com.rennolin.dsatmobile.R;

class WebCarSortingOpenBrowserListener implements View.OnClickListener {
    final WebCarSortingActivity activity;

    WebCarSortingOpenBrowserListener(WebCarSortingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (!activity.openButton.isEnabled()) {
            return;
        }
        // OpenUrlListener and IgnoreClickListener each receive this instance, which gives them
        // access to the activity.
        AlertDialog dialog = new AlertDialog.Builder(activity).setMessage(R.string.open_to_browser).setPositiveButton(R.string.Button_OK, new OpenUrlListener(this)).setNegativeButton(R.string.Button_Cancel, new IgnoreClickListener(this)).create();
        dialog.show();
    }
}
