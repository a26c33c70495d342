/*
 * Grabs one frame of a video as a thumbnail, then scales and centre-crops it to the requested
 * width and height.
 */
package com.video.newqu.util;

import android.graphics.Bitmap;
import android.media.ThumbnailUtils;

/**
 * 视频工具
 */
public class VideoUtils {

    private static final String TAG = VideoUtils.class.getSimpleName();

    /**
     * 取视频的一帧缩略图并裁成 width x height；kind 为 MediaStore 的缩略图类型；取不到为 null
     */
    public static Bitmap getVideoThumbnail(String videoPath, int width, int height, int kind) {
        Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(videoPath, kind);
        if (bitmap == null) {
            return null;
        }
        // OPTIONS_RECYCLE_INPUT recycles the first frame's bitmap, so only the returned bitmap may
        // be used afterwards.
        return ThumbnailUtils.extractThumbnail(bitmap, width, height, ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
    }
}
