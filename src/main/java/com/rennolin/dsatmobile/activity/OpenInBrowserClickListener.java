package com.rennolin.dsatmobile.activity;

import android.app.AlertDialog;
import android.view.View;

import com.rennolin.dsatmobile.R;

//This listener will prompt user to confirm if he wants to open the current URL in the WebView
    //in an external Browser
    class OpenInBrowserClickListener implements View.OnClickListener {

        final VehicleCheckMobileActivity activity;
        OpenInBrowserClickListener(VehicleCheckMobileActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            // The dialog appears only while the open button is enabled.
            if (activity.openButton.isEnabled()) {
                // Both dialog listeners receive this listener, so they reach the activity through
                // owner.
                new AlertDialog.Builder(activity)
                        .setMessage(R.string.open_to_browser)
                        .setPositiveButton(R.string.Button_OK, new BrowserDialogOpenListener(OpenInBrowserClickListener.this))
                        .setNegativeButton(R.string.Button_Cancel, new BrowserDialogCancelListener(OpenInBrowserClickListener.this))
                        .create()
                        .show();
            }
        }
    }
