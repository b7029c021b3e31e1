/*
 * Loads the image at the given URL into the ImageView with id image inside the given layout, using
 * the shared Universal Image Loader instance.
 */
package com.rennolin.dsatmobile.activity.pavement;

import android.widget.ImageView;
import android.widget.LinearLayout;

import com.rennolin.dsatmobile.R;
import com.nostra13.universalimageloader.core.ImageLoader;

class ImageDisplayRunnable implements Runnable {

    final PavementActivity.RefreshThread holder;
    final LinearLayout layout;
    final String url;

    ImageDisplayRunnable(PavementActivity.RefreshThread holder, LinearLayout layout, String url) {
        this.holder = holder;
        this.layout = layout;
        this.url = url;
    }

    @Override
    public void run() {
        // The lookup searches only this layout, so the image goes into the view that belongs to it
        // and not into another view with the same id.
        ImageView image = (ImageView) layout.findViewById(R.id.image);
        ImageLoader.getInstance().displayImage(url, image);
    }
}
