/*
 * Handles uncaught exceptions for the whole process. getInstance lazily creates one shared
 * instance, and register installs it as the default handler. On a crash it appends device details
 * and the stack trace to the crash log when external storage is mounted, then ends the process.
 */
package com.rennolin.dsatmobile;

import android.os.Build;
import android.os.Environment;

import com.rennolin.dsatmobile.utils.AppStorage;

import java.io.FileWriter;
import java.io.PrintWriter;
import java.io.StringWriter;

public class CrashHandler implements Thread.UncaughtExceptionHandler {
    private static CrashHandler instance;

    public static CrashHandler getInstance() {
        if (instance == null) {
            instance = new CrashHandler();
        }
        return instance;
    }

    public void register() {
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            try {
                // Opened in append mode, so earlier crash reports stay in the file.
                FileWriter fw = new FileWriter(AppStorage.getCrashLogPath(), true);
                fw.write("brand：" + Build.BRAND + "\n");
                fw.write("model：" + Build.MODEL + "\n");
                fw.write("version code：433\n");
                fw.write("version name：4.1.19\n");
                fw.write("phone code：" + Build.VERSION.SDK_INT + "\n");
                fw.write("phone name：" + Build.VERSION.RELEASE + "\n");
                fw.write("\n");
                fw.write("\n");
                StringWriter sw = new StringWriter();
                PrintWriter pw = new PrintWriter(sw);
                throwable.printStackTrace(pw);
                pw.close();
                fw.write(sw.toString());
                fw.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Runs whether or not the log was written. The handler that register replaced is not
        // called.
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(0);
    }
}
