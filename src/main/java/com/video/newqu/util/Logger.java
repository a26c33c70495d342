/*
 * Wraps Log.d and Log.e so that output happens only while ConfigSet.DEBUG is true.
 */
package com.video.newqu.util;

import android.util.Log;

import com.video.newqu.ConfigSet;

/**
 * 日志，只在调试时输出
 */
public class Logger {

    public static void d(String tag, String message) {
        if (ConfigSet.DEBUG) {
            // String.valueOf turns a null message into the text "null" instead of passing null to
            // Log.
            Log.d(tag, String.valueOf(message));
        }
    }

    public static void e(String tag, String message) {
        if (ConfigSet.DEBUG) {
            Log.e(tag, String.valueOf(message));
        }
    }
}
