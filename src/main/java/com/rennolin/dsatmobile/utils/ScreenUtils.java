/*
 * Returns the display width in pixels from the given context's resource display metrics.
 */
package com.rennolin.dsatmobile.utils;

import android.content.Context;
import android.util.DisplayMetrics;

public class ScreenUtils {

    public static int getScreenWidth(Context context){
        DisplayMetrics dm = context.getResources().getDisplayMetrics();

        return dm.widthPixels; // 屏幕宽度（像素）
    }
}
