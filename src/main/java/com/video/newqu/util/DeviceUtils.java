/*
 * Reads the current display width in pixels, which changes with the present orientation.
 */
package com.video.newqu.util;

import android.content.Context;

/**
 * 设备信息
 */
public class DeviceUtils {

    private static final String TAG = DeviceUtils.class.getSimpleName();

    /** 屏幕宽度(px) */
    public static int getWindowWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
