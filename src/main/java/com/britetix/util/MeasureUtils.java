package com.britetix.util;

import android.content.Context;

/**
 * Sizes of system decorations.
 */
public class MeasureUtils {

    /**
     * The framework's status_bar_height dimension, or 0 when the system has none.
     */
    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
