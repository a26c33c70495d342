package com.kk.utils;

import android.util.Log;

/**
 * Stand-in for the outside library's LogUtil (com.kk.utils, not served): writes the message to
 * the Android log.
 */
public class LogUtil {

    private static final String TAG = "LogUtil";

    public static void msg(String msg) {
        Log.d(TAG, msg);
    }
}
