/*
 * Loads video thumbnails into ImageViews off the main thread. It tries, in turn, a thumb path
 * already on the Video, a cached JPEG named by the MD5 of the video URL, the MediaStore thumbnail
 * table, and finally an FFmpeg frame capture written to that cache file. Each request starts a new
 * thread, and results go back through a Handler bound to the thread that built the loader. There
 * showThumb sets the image only if the view is still mapped to the same URL. The map, cache
 * directory and Handler are static, so all instances share them, and each constructor call
 * replaces the map and the Handler.
 */
package com.video.newqu.util;

import android.content.ContentResolver;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Log;
import android.widget.ImageView;

import com.video.newqu.R;
import com.video.newqu.VideoApplication;
import com.yixia.camera.FFMpegUtils;
import com.yixia.camera.demo.po.Video;
import com.yixia.camera.demo.ui.record.Crypto;
import com.yixia.camera.util.StringUtils;

import java.io.File;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * 异步加载视频文件夹缩率图
 */
public class VideoFolderLoder {
    /**
     * Weak keys let a discarded view be collected; the value is the URL last requested for that
     * view.
     */
    private static Map<ImageView, String> mImageViews;
    private static int mEmptyImage;
    /**
     * Set only by the overload taking a File; the other overloads use whatever value it last held.
     */
    private static File mThumbCacheDir;
    private static final String[] THUMB_PROJECT = {MediaStore.Video.Thumbnails.DATA, MediaStore.Video.Thumbnails.VIDEO_ID};
    private static Handler sHandler;

    public VideoFolderLoder() {
        mImageViews = Collections.synchronizedMap(new WeakHashMap<ImageView, String>());
        sHandler = new Handler();
    }

    public void loadImage(final ImageView icon, final Video video, final File thumbCacheDir) {
        if (video == null || StringUtils.isEmpty(video.url)) {
            return;
        }
        mThumbCacheDir = thumbCacheDir;
        new Thread(new LoadImageThread(icon, video)).start();
    }

    public void loadImage(ImageView icon, final Video video, int emptyImage) {
        mEmptyImage = emptyImage;
        if (video == null || StringUtils.isEmpty(video.url)) {
            return;
        }
        new Thread(new LoadImageThread(icon, video)).start();
    }

    public void loadImage(ImageView icon, final Video video, int emptyImage, String videoUrl) {
        mEmptyImage = emptyImage;
        if (video == null || StringUtils.isEmpty(video.url)) {
            return;
        }
        new Thread(new LoadImageThread(icon, video)).start();
    }

    private class LoadImageThread implements Runnable {
        private final Video video;
        private final ImageView imageView;

        public LoadImageThread(ImageView icon, Video video) {
            this.imageView = icon;
            this.video = video;
            // This is recorded on the calling thread, in the order of the requests, so showThumb
            // can drop results meant for a view that has since been given another video.
            mImageViews.put(icon, video.url);
        }

        @Override
        public void run() {
            String videoPath = video.url;
            // 如果缩略图已经有值,则直接显示缩略图
            if (StringUtils.isNotEmpty(video.thumb)) {
                sHandler.post(new ImageSetRunnable(imageView, video));
                return;
            }
            // 尝试从SDCard缓存的缩略图目录获取缩率图
            String md5Filename = Crypto.md5(videoPath);
            File file = new File(mThumbCacheDir, md5Filename + ".jpg");
            if (FileUtils.checkFile(file)) {
                video.thumb = file.getPath();
                sHandler.post(new ImageSetRunnable(imageView, video));
                return;
            }
            // 尝试系统内置的获取缩率图实现
            ContentResolver cr = VideoApplication.getInstance().getContentResolver();
            if (cr != null) {
                Cursor cur = cr.query(MediaStore.Video.Thumbnails.EXTERNAL_CONTENT_URI, THUMB_PROJECT, MediaStore.Video.Thumbnails.VIDEO_ID + "=" + video._id, null, null);
                if (cur != null) {
                    // With no MediaStore row for this video id, getThumbnail is called only so the
                    // system creates one; the returned bitmap is recycled at once and the table is
                    // queried again.
                    if (cur.getCount() == 0) {
                        try {
                            Bitmap thumbBitmap = MediaStore.Video.Thumbnails.getThumbnail(cr, video._id, MediaStore.Video.Thumbnails.MINI_KIND, null);
                            if (thumbBitmap != null && !thumbBitmap.isRecycled()) {
                                thumbBitmap.recycle();

                            }
                        } catch (OutOfMemoryError e) {
                            Logger.e("ContentValues", e.getMessage());
                        } catch (Exception e) {
                            Logger.e("ContentValues", e.getMessage());
                        }
                        cur.close();
                        cur = cr.query(MediaStore.Video.Thumbnails.EXTERNAL_CONTENT_URI, THUMB_PROJECT, MediaStore.Video.Thumbnails.VIDEO_ID + "=" + video._id, null, null);
                    }

                    if (cur != null && cur.moveToFirst()) {
                        // Column 0 is DATA from THUMB_PROJECT, the thumbnail's file path.
                        String thumbPath = cur.getString(0);
                        cur.close();
                        if (FileUtils.checkFile(thumbPath)) {
                            video.thumb = thumbPath;
                            sHandler.post(new ImageSetRunnable(imageView, video));
                            return;
                        }

                    }
                    // Closes the cursor on paths that did not close it above, such as an empty
                    // second query.
                    if (cur != null && !cur.isClosed()) {
                        cur.close();
                    }
                }
            }
            // 尝试调用ffmpeg获后缩率图
            if (!Thread.currentThread().isInterrupted()) {
                try {
                    Logger.e("devlog", "调用ffmpeg截屏");
                    // Orientation is passed as text; success needs both a true return and a
                    // readable file at the cache path.
                    if (FFMpegUtils.captureThumbnails(videoPath, file.getPath(), video.orientation + "") && FileUtils.checkFile(file)) {
                        video.thumb = file.getPath();
                        sHandler.post(new ImageSetRunnable(imageView, video));
                        return;
                    }

                } catch (Exception e) {
                    Logger.e("ContentValues", e.getMessage());
                }
                // An interrupted thread posts nothing, so the view keeps its current image.
                if (!Thread.currentThread().isInterrupted()) {
                    video.faild = true;
                    sHandler.post(new ImageSetRunnable(imageView, video));
                }
            }

        }
    }

    private class ImageSetRunnable implements Runnable {
        private final ImageView imageView;
        private final Video video;

        public ImageSetRunnable(ImageView imageView, Video video) {
            this.imageView = imageView;
            this.video = video;
        }

        @Override
        public void run() {
            Log.d("ContentValues", "run: 设置图片");
            showThumb(imageView, video);
        }
    }

    private void showThumb(ImageView image, Video video) {
        // Runs on the Handler's thread and drops the result when the view has since been asked for
        // another URL, so a reused view does not show the previous video's thumbnail.
        String tag = mImageViews.get(image);
        if (tag != null && tag.equals(video.url)) {
            // A failure takes priority over any thumb path and shows the load_err drawable.
            if (video.faild) {
                image.setImageResource(R.drawable.load_err);
            } else if (StringUtils.isNotEmpty(video.thumb)) {
                image.setImageURI(getFileUri(video.thumb));
            }
        }
    }

    public Uri getFileUri(String filePath) {
        return Uri.parse("file:///" + filePath);
    }
}
