/*
 * Runnable posted on the UI thread by CamRotationThread for one camera row. For a non-m3u8 URL it
 * shows the row's image view and has Universal Image Loader load the URL into it, then for any URL
 * it hides the loading overlay and writes the current time into the date view.
 */
package com.rennolin.dsatmobile.activity.index;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rennolin.dsatmobile.R;
import com.rennolin.dsatmobile.theme.AppUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.text.SimpleDateFormat;
import java.util.Date;

class CamImageUpdater implements Runnable {
    final CamController.CamRotationThread rotationThread;
    final String camUrl;
    final LinearLayout row;

    CamImageUpdater(CamController.CamRotationThread thread, String url, LinearLayout layout) {
        this.rotationThread = thread;
        this.camUrl = url;
        this.row = layout;
    }

    @Override
    public void run() {
        // 更新图片信息
        if (AppUtils.isM3u8Url(this.camUrl) == false) {
            // m3u8 rows are played by the StandardPlayer set up in showCamList, so only
            // still-image cameras load here.
            ImageView image = (ImageView) this.row.findViewById(R.id.image);
            image.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().displayImage(this.camUrl, image);
        }
        // 更新日期信息
        TextView date = (TextView) this.row.findViewById(R.id.date);
        //
        LinearLayout loadingView = (LinearLayout) this.row.findViewById(R.id.imageProgressBar);
        loadingView.setVisibility(View.GONE);
        //
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        // Uses the device's default time zone and a 24-hour clock, with a new formatter built on
        // every run.
        String result = sdf.format(new Date());
        date.setText(result);
    }
}
