/*
 * Shrinks a bitmap into a small drawable meant to be stretched as a blurred background.
 */
package com.video.newqu.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

/**
 * 图片处理
 */
public class ImageUtils {

    private static final String TAG = ImageUtils.class.getSimpleName();
    /** 缩小的倍数，铺满背景时就成了模糊效果 */
    private static final int SCALE = 8;

    /**
     * 把图片缩小成模糊背景用的小图；bitmap 为 null 时返回 null
     */
    public static Drawable compresBitmap(Context context, Bitmap bitmap) {
        if (bitmap == null || bitmap.isRecycled()) {
            return null;
        }
        // Dividing by 8 turns 1080 by 1920 into 135 by 240. The minimum of 1 keeps sides under 8
        // pixels from becoming 0, which createScaledBitmap rejects, and filtering smooths the
        // result.
        int width = Math.max(1, bitmap.getWidth() / SCALE);
        int height = Math.max(1, bitmap.getHeight() / SCALE);
        Bitmap small = Bitmap.createScaledBitmap(bitmap, width, height, true);
        return new BitmapDrawable(context.getResources(), small);
    }
}
