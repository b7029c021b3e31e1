/*
 * Handles taps on a route list row. It reads the route number from the row's image tag and opens
 * the cached route image in ImagePreview when the stored update date matches the route's current
 * one and the file exists. Otherwise it starts a download thread for that route.
 */
package com.rennolin.dsatmobile.activity.bus;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.rennolin.dsatmobile.Application;
import com.rennolin.dsatmobile.DsatDataLoader;
import com.rennolin.dsatmobile.R;
import com.rennolin.dsatmobile.activity.ImagePreview;

import java.io.File;
import java.util.Map;

class RouteItemClickListener implements AdapterView.OnItemClickListener {
    final RouteActivity activity;

    RouteItemClickListener(RouteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The route number comes from the tag on the bug_no image, so every row must have that tag
        // set; toString on a null tag throws.
        String routeNo = ((ImageView)view.findViewById(R.id.bug_no)).getTag().toString();
        String imagePath = Application.getImagePath(routeNo);
        Map route = DsatDataLoader.findRouteByNo(routeNo);
        String updateDate;
        // A missing UpdateDate becomes the empty string. That matches the preference default, so a
        // route without a date is shown whenever its image file exists.
        if (route.get("UpdateDate") != null) {
            updateDate = (String)route.get("UpdateDate");
        } else {
            updateDate = "";
        }

        File imageFile = new File(imagePath);
        // Show the cached route image if it is up to date, otherwise download it
        if (this.activity.preferences.getString("UpdateDate_" + routeNo, "").equals(updateDate) && imageFile.exists()) {
            Intent intent = new Intent();
            intent.putExtra("no", (String)route.get("RouteNo"));
            intent.putExtra("UpdateDate", (String)route.get("UpdateDate"));
            intent.putExtra("path", Application.getImagePath((String)route.get("RouteNo")));
            intent.setClass(this.activity, ImagePreview.class);
            this.activity.startActivity(intent);
        } else if (this.activity.downloadThread == null || !this.activity.downloadThread.isAlive()) {
            this.activity.downloadThread = this.activity.new RouteDownloadThread(routeNo);
            this.activity.downloadThread.start();
        }

    }
}
