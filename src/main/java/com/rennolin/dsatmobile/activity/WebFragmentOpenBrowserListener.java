/*
 * Asks for confirmation before opening the current web fragment page in an external browser; the
 * tap is ignored while the open button is disabled.
 */
package com.rennolin.dsatmobile.activity;

import android.app.AlertDialog;
import android.view.View;

import com.rennolin.dsatmobile.R;

class WebFragmentOpenBrowserListener implements View.OnClickListener {
    final WebFragmentActivity activity;

    WebFragmentOpenBrowserListener(WebFragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (!activity.openButton.isEnabled()) {
            return;
        }
        // Both dialog listeners receive this instance as owner, which lets the OK listener reach
        // activity.webView and read the current URL.
        AlertDialog dialog = new AlertDialog.Builder(activity).setMessage(R.string.open_to_browser).setPositiveButton(R.string.Button_OK, new WebFragmentDialogOkListener(this)).setNegativeButton(R.string.Button_Cancel, new WebFragmentDialogCancelListener(this)).create();
        dialog.show();
    }
}
