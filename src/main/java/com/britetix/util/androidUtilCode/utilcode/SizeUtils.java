package com.britetix.util.androidUtilCode.utilcode;

import android.content.Context;

/**
 * Unit conversions with the context's display metrics, rounded to the nearest pixel or sp.
 */
public class SizeUtils {

    public static int dp2px(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int px2sp(Context context, int px) {
        return (int) (px / context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }
}
