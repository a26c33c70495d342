/*
 * Lazily builds one shared wrapper over a private preferences file opened with the application
 * instance, then reads and writes booleans and ints by key through it.
 */
package com.video.newqu.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.video.newqu.VideoApplication;

/**
 * 应用的键值存储
 */
public class SharedPreferencesUtil {

    private static final String NAME = "video_newqu_config";
    private static SharedPreferencesUtil mInstance;
    private final SharedPreferences mPreferences;

    private SharedPreferencesUtil(Context context) {
        mPreferences = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    /**
     * synchronized stops two first callers from each building their own instance.
     */
    public static synchronized SharedPreferencesUtil getInstance() {
        if (mInstance == null) {
            mInstance = new SharedPreferencesUtil(VideoApplication.getInstance());
        }
        return mInstance;
    }

    public void putBoolean(String key, boolean value) {
        // apply updates memory at once and writes to disk in the background, so a get right after
        // it already sees the new value.
        mPreferences.edit().putBoolean(key, value).apply();
    }

    public boolean getBoolean(String key) {
        // A missing key reads as false, the same as a stored false; getInt likewise falls back to
        // 0.
        return mPreferences.getBoolean(key, false);
    }

    public void putInt(String key, int value) {
        mPreferences.edit().putInt(key, value).apply();
    }

    public int getInt(String key) {
        return mPreferences.getInt(key, 0);
    }
}
