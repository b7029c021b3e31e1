// Stand-in for the video library's debug logger.
package com.shuyu.gsyvideoplayer.f;

import android.util.Log;

public final class b {
    private b() {
    }

    public static void a(String message) {
        Log.d("GSYVideoPlayer", message);
    }
}
