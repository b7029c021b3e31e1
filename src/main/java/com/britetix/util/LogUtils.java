package com.britetix.util;

import android.util.Log;

/**
 * Debug logging under one tag per area: general tests, network and push.
 */
public class LogUtils {

    public static void test(String msg) {
        Log.d("test", msg);
    }

    public static void net(String msg) {
        Log.d("net", msg);
    }

    public static void push(String msg) {
        Log.d("push", msg);
    }
}
