/*
 * Moves the WebActivity's web view back one page in its history when afterButton is clicked.
 */
package com.rennolin.dsatmobile.activity;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final WebActivity activity;

    BackClickListener(WebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        // A click does nothing while afterButton is disabled or when the view has no earlier page.
        if (activity.afterButton.isEnabled()){
            if (activity.webView.canGoBack()) {
                activity.webView.goBack();
            }
        }


    }
}
