/*
 * Handles a click on WebActivity's open button by asking the user to confirm leaving the app. OK
 * goes to OpenInBrowserListener and Cancel goes to CancelDialogListener. Both receive this
 * listener so they can reach the activity.
 */
package com.rennolin.dsatmobile.activity;

import android.app.AlertDialog;
import android.view.View;

import com.rennolin.dsatmobile.R;

class OpenBrowserClickListener implements View.OnClickListener {

    final WebActivity activity;

    OpenBrowserClickListener(WebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Shows nothing while openButton is disabled, which is its state from onCreate until
        // something enables it.
        if (activity.openButton.isEnabled()){

            new AlertDialog.Builder(activity).setMessage(
                    R.string.open_to_browser).setPositiveButton(
                    R.string.Button_OK, new OpenInBrowserListener(this)).setNegativeButton(
                    R.string.Button_Cancel, new CancelDialogListener(this)).create().show();
        }

    }
}
