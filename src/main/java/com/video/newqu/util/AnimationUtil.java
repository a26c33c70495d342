/*
 * Builds a short pulse animation for a tap on an icon.
 */
package com.video.newqu.util;

import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

/**
 * 动画
 */
public class AnimationUtil {

    private static final String TAG = AnimationUtil.class.getSimpleName();

    /**
     * 点收藏时图标弹一下：放大到 1.3 倍再缩回
     */
    public static Animation followAnimation() {
        // Pivots at half the width and height so the icon grows around its centre. It takes 150 ms
        // out and one reversed repeat back, 300 ms in all.
        ScaleAnimation animation = new ScaleAnimation(1.0f, 1.3f, 1.0f, 1.3f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(150);
        animation.setRepeatCount(1);
        animation.setRepeatMode(Animation.REVERSE);
        return animation;
    }
}
