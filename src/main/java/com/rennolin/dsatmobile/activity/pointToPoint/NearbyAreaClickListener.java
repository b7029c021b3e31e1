/*
 * Click handler that makes PToPSelectAreaActivity locate the user and search with the Nearby_AREA
 * jump action, which is the area variant of the nearby search.
 */
package com.rennolin.dsatmobile.activity.pointToPoint;

import android.view.View;

class NearbyAreaClickListener implements View.OnClickListener {
    final PToPSelectAreaActivity activity;

    NearbyAreaClickListener(PToPSelectAreaActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.locateAndSearch(PToPSelectAreaActivity.JumpAction.Nearby_AREA);
    }
}
