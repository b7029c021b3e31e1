package com.britetix.util;

import android.app.Application;
import android.content.Context;

/**
 * Holds the application context for the other helpers; init it once in Application.onCreate.
 */
public class Utils {

    private static Application application;

    public static void init(Application app) {
        application = app;
    }

    public static Context getContext() {
        return application;
    }
}
