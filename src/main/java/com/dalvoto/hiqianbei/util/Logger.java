package com.dalvoto.hiqianbei.util;

import android.util.Log;

/**
 * Static logging facade over android.util.Log, under one tag for the whole app.
 */
public class Logger {

    private static final String TAG = "hiqianbei";

    public static void verbose(String message) {
        Log.v(TAG, message);
    }

    public static void info(String message) {
        Log.i(TAG, message);
    }

    public static void warn(String message) {
        Log.w(TAG, message);
    }

    /**
     * Logs the two parts as one line, e.g. a label and a value.
     */
    public static void warn(String message, String detail) {
        Log.w(TAG, message + detail);
    }

    public static void logException(Throwable e) {
        Log.e(TAG, String.valueOf(e.getMessage()), e);
    }
}
