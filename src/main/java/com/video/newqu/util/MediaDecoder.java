/*
 * Saves one JPEG thumbnail for each whole second of a local video and returns their paths in time
 * order. getBitmapsFromVideo reads the duration and truncates it to whole seconds. It then writes
 * the nearest sync frame at each second, at quality 80, into the Thbum folder under
 * Constant.BASE_CACHE_PATH, named by the second's index.
 */
package com.video.newqu.util;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

import com.video.newqu.bean.VideoThbumImfo;
import com.video.newqu.contants.Constant;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 视频缩略图截取工具类
 *
 */
public class MediaDecoder {


    public static List<VideoThbumImfo> getBitmapsFromVideo(String srcPath) {
        // 新建文件夹，用于存储截取出来的缩略图

        File file = new File(Constant.BASE_CACHE_PATH+"Thbum");
        if (!file.isDirectory()) {
            file.mkdirs();
        }
        List<VideoThbumImfo> videoThbum = new ArrayList<VideoThbumImfo>();
        // 获取视频缩略图
        MediaMetadataRetriever media = new MediaMetadataRetriever();

        media.setDataSource(srcPath);
        String duration = media.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
        // The duration is in milliseconds. A 4500 ms video gives 4, so frames are taken at seconds
        // 1 to 4; a video shorter than 1000 ms returns an empty list.
        int dur = Integer.valueOf(duration) / 1000;
        for (int i = 1; i <= dur; i++) {
            // The time is given in microseconds, so second 3 is 3,000,000. OPTION_CLOSEST_SYNC
            // picks the nearest key frame, so neighbouring seconds can yield the same image.
            android.graphics.Bitmap bitmap = media.getFrameAtTime(i * 1000L * 1000, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
            String path = Constant.BASE_CACHE_PATH+"Thbum/" + i + ".jpg";

            try (FileOutputStream fos = new FileOutputStream(path)) {
                boolean compress = bitmap.compress(android.graphics.Bitmap.CompressFormat.JPEG, 80, fos);
                // Only frames that compressed successfully are added, so the returned indices can
                // have gaps. Files left from an earlier call with the same index are overwritten.
                if (compress) {
                    VideoThbumImfo vt = new VideoThbumImfo();
                    vt.setVideoframePath(path);
                    vt.setFrameSum(i);
                    videoThbum.add(vt);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        try {
            media.release();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return videoThbum;
    }



}
