// Stand-in for the camera SDK's native FFmpeg renderer (com.yixia.camera.FFMpegUtils); there is no native
// library here, so it captures nothing.
package com.yixia.camera;

public class FFMpegUtils {

    private static final String TAG = FFMpegUtils.class.getSimpleName();

    /**
     * 截取视频缩略图到 outPath；没有原生渲染器，总是返回 false 且不写文件
     */
    public static boolean captureThumbnails(String videoPath, String outPath, String rotate) {
        return false;
    }
}
