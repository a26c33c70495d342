/*
 * Resolves color resources against the application context, so callers need no Context of their
 * own.
 */
package com.video.newqu.util;

import android.support.v4.content.ContextCompat;

import com.video.newqu.VideoApplication;

/**
 * 通用工具
 */
public class CommonUtils {

    private static final String TAG = CommonUtils.class.getSimpleName();

    /**
     * 颜色资源的颜色值；颜色选择器取它的默认颜色
     */
    public static int getColor(int colorId) {
        return ContextCompat.getColor(VideoApplication.getInstance(), colorId);
    }
}
