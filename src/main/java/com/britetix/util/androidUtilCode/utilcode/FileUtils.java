package com.britetix.util.androidUtilCode.utilcode;

import java.io.File;
import java.io.IOException;

/**
 * Makes sure a folder or a file exists.
 */
public class FileUtils {

    /**
     * True when the path is (now) a folder.
     */
    public static boolean createOrExistsDir(String path) {
        File dir = new File(path);
        return dir.exists() ? dir.isDirectory() : dir.mkdirs();
    }

    /**
     * True when the path is (now) a file; its folder is made first.
     */
    public static boolean createOrExistsFile(String path) {
        File file = new File(path);
        if (file.exists()) {
            return file.isFile();
        }
        if (!createOrExistsDir(file.getParent())) {
            return false;
        }
        try {
            return file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }
}
