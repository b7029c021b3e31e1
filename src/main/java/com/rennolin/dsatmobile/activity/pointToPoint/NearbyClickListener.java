/*
 * Click handler that makes PToPSelectAreaActivity locate the user and search with the Nearby jump
 * action. NearbyAreaClickListener passes Nearby_AREA instead.
 */
package com.rennolin.dsatmobile.activity.pointToPoint;

import android.view.View;

class NearbyClickListener implements View.OnClickListener {
    final PToPSelectAreaActivity activity;

    NearbyClickListener(PToPSelectAreaActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.locateAndSearch(PToPSelectAreaActivity.JumpAction.Nearby);
    }
}
