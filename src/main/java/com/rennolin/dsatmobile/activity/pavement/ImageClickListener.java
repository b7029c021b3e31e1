/*
 * Opens PavementInfoActivity for a still-image camera row. The clicked view's tag is the camera
 * map, and its "ID" string is parsed into the long "pavementId" extra.
 */
package com.rennolin.dsatmobile.activity.pavement;

import android.content.Intent;
import android.view.View;

import java.util.Map;

class ImageClickListener implements View.OnClickListener {
    final PavementActivity activity;
    ImageClickListener(PavementActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        Map map = (Map) v.getTag();
        Intent intent = new Intent(activity, PavementInfoActivity.class);
        // A non-numeric ID throws NumberFormatException here.
        intent.putExtra("pavementId", Long.valueOf(map.get("ID").toString()));
        activity.startActivity(intent);
    }
}
