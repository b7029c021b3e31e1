/*
 * Builds paths under a "dsat" folder in external storage and creates each folder it needs along
 * the way; getCrashLogPath also creates an empty crash log file, named from the current time down
 * to milliseconds, and returns its path.
 */
package com.rennolin.dsatmobile.utils;

import android.os.Environment;

import com.britetix.util.androidUtilCode.utilcode.FileUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class AppStorage {

    public static String getCrashLogPath() {
        String appDir = getAppDirPath();

        appDir += "/crash";

        FileUtils.createOrExistsDir(appDir);

        Date dateNow = new Date (System.currentTimeMillis());
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss:SS");

        String filePath = appDir + "/" + sdf.format (dateNow) + ".log";

        FileUtils.createOrExistsFile(filePath);

        return filePath;
    }

    public static String getAppDirPath() {
        String appDir = Environment.getExternalStorageDirectory() + "/dsat";

        FileUtils.createOrExistsDir(appDir);

        return appDir;
    }
}
