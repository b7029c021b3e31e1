/*
 * Installs a bitmap produced by PToPResultMapActivity.ImageRefreshThread on the UI thread. It
 * passes the activity's previous bitmap to recycleBitmap, stores the new one, shows it in the
 * image view and hides the progress bar; both views are found in the thread's view.
 */
package com.rennolin.dsatmobile.activity.pointToPoint;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.rennolin.dsatmobile.ActivityUiUtils;
import com.rennolin.dsatmobile.R;

class SetImageBitmapRunnable implements Runnable{
    final  Bitmap bitmap;
    final PToPResultMapActivity.ImageRefreshThread thread;

    SetImageBitmapRunnable(PToPResultMapActivity.ImageRefreshThread thread,  Bitmap bitmap) {
        this.thread = thread;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        // The old bitmap is handed to recycleBitmap before the field is overwritten, because
        // afterwards the activity no longer holds a reference to it.
        ActivityUiUtils.recycleBitmap(thread.activity.bitmap);
        thread.activity.bitmap = bitmap;

        ImageView image = ((ImageView) thread.view.findViewById(R.id.image));
        LinearLayout progressBar = ((LinearLayout) thread.view.findViewById(R.id.progressBar));
        image.setImageBitmap( bitmap );
        image.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);

    }

};
