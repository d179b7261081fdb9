package com.dalvoto.hiqianbei.util;

import com.dalvoto.hiqianbei.HiApplication;

import java.io.File;

/**
 * Paths in the app's cache directory.
 */
public class CacheFileUtils {

    /**
     * Where a sent local image is kept: the app cache directory, under the image's file name.
     */
    public static String getCachePath(String localImagePath) {
        return new File(HiApplication.getAppContext().getCacheDir(), new File(localImagePath).getName()).getAbsolutePath();
    }
}
