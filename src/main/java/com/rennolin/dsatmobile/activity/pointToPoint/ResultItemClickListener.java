/*
 * Opens the detail screen for a search result. The tapped row's tag must be a PointToPointRoute,
 * which is passed to PToPResultInfoActivity as the "pointToPointRoute" extra.
 */
package com.rennolin.dsatmobile.activity.pointToPoint;

import android.content.Intent;
import android.view.View;

import com.rennolin.dsatmobile.enter.PointToPointRoute;

class ResultItemClickListener implements android.view.View.OnClickListener {
    final PToPResultListActivity activity;

    ResultItemClickListener(PToPResultListActivity pToPResultListActivity) {
        this.activity = pToPResultListActivity;
    }

    public void onClick(View view) {
        PointToPointRoute pointToPointRoute = (PointToPointRoute) view.getTag();
        Intent intent = new Intent();
        intent.putExtra("pointToPointRoute", pointToPointRoute);
        intent.setClass(this.activity, PToPResultInfoActivity.class);
        this.activity.startActivity(intent);
    }
}
