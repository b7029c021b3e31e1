/*
 * Opens the phone dialer prefilled with a fixed number; ACTION_DIAL only shows the number and
 * leaves placing the call to the user, so no call permission is needed.
 */
package com.rennolin.dsatmobile.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class DSATInfoDialListener implements View.OnClickListener {
    final DSATInfoActivity activity;

    DSATInfoDialListener(DSATInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Uri uri = Uri.parse("tel:5550 0100");
        Intent intent = new Intent(Intent.ACTION_DIAL, uri);
        activity.startActivity(intent);
    }
}
