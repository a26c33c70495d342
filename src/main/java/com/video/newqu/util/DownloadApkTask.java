/*
 * Downloads a URL into a file under Constant.CACHE_PATH on a newly started thread and reports back
 * to the caller's Handler through Messages. onDownloadApk resets the stop flag and progress, then
 * runs DownloadApkRunnable. finlishDownload asks the loop to stop after its current chunk, and
 * isDownload tells whether the transfer phase is active. Message what 206 carries the percentage
 * in arg1, 200 carries the saved File in obj, and 204 carries a failure text in obj. The two flags
 * are plain fields shared between the caller's thread and the download thread.
 */
package com.video.newqu.util;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.video.newqu.contants.Constant;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * 下载任务
 */

public class DownloadApkTask {
    private static final String TAG = "DownloadApkTask";
    private final Handler mHandler;
    private final String mUrl;
    private final DownloadApkRunnable mDownloadApkRunnable;

    /**
     * Last percentage sent, so a 206 message goes out only when progress has risen by at least one
     * whole percent since the previous one.
     */
    private int lastProgress = 0;

    public DownloadApkTask(Handler mHandler, String url) {
        this.mHandler = mHandler;
        this.mUrl = url;
        mDownloadApkRunnable = new DownloadApkRunnable();
    }

    /**
     * 开始下载
     */
    public void onDownloadApk() {
        Log.d(TAG, "开始下载");
        // 再次下载时清除上次的结束标志和进度
        keepDownloading = true;
        lastProgress = 0;
        new Thread(mDownloadApkRunnable).start();
    }

    /**
     * 是否正在下载
     *
     * @return
     */
    public boolean isDownload() {
        Log.d(TAG, "是否正在下载" + isDownload);

        return isDownload;
    }

    /**
     * 结束下载
     */
    public void finlishDownload() {
        Log.d(TAG, "结束下载");
        if (isDownload) {
            // The stop request is only recorded while a transfer is active; before the response
            // arrives or after it ends, the call has no effect.
            keepDownloading = false;
        }
    }

    private boolean isDownload = false;
    private boolean keepDownloading = true;

    //下载任务
    private class DownloadApkRunnable implements Runnable {
        @Override
        public void run() {
            try {
                URL sourceUrl = new URL(mUrl);
                HttpURLConnection urlConnection = (HttpURLConnection) sourceUrl.openConnection();
                urlConnection.setRequestMethod("GET");
                // Both timeouts are 15 * 60 * 1000 ms, which is 15 minutes.
                urlConnection.setConnectTimeout(15 * 60 * 1000);
                urlConnection.setReadTimeout(15 * 60 * 1000);
                urlConnection.setDoInput(true);

                // Any status other than 200 sends a 204 message and returns before the cache file
                // is created.
                if (urlConnection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    isDownload = false;
                    Message message = Message.obtain();
                    message.what = 204;
                    message.obj = "下载失败";
                    mHandler.sendMessage(message);
                    return;
                }

                isDownload = true;

                int contentLength = urlConnection.getContentLength();
                int downloadSize = 0;
                int progress = 0;


                File cacheDir = new File(Constant.CACHE_PATH);
                if (!cacheDir.exists()) {
                    cacheDir.mkdirs();
                }
                // The file name is derived from the URL, so downloading the same URL again
                // overwrites the earlier file.
                File cacheFile = new File(cacheDir, Utils.getFileName(mUrl));

                InputStream inputStream = urlConnection.getInputStream();
                FileOutputStream outputStream = new FileOutputStream(cacheFile);
                byte[] bytes = new byte[1024];
                while (true) {
                    int len = inputStream.read(bytes);
                    // read returns -1 at end of stream, and Math.max keeps that value from
                    // lowering the byte count.
                    downloadSize += Math.max(len, 0);
                    // For example, 512000 of 1024000 bytes gives 0.5 * 100 = 50.
                    progress = (int) (((float) downloadSize / contentLength) * 100);
                    if (progress >= (lastProgress + 1)) {
                        lastProgress = progress;
                        Message message = Message.obtain();
                        message.what = 206;
                        message.arg1 = progress;
                        mHandler.sendMessage(message);
                    }

                    // At end of stream, the 200 message carries the last computed percentage and
                    // the finished file, and the loop ends.
                    if (len <= 0) {
                        Message message = Message.obtain();
                        message.what = 200;
                        message.arg1 = progress;
                        message.obj = cacheFile;
                        mHandler.sendMessage(message);
                        break;
                    }
                    outputStream.write(bytes, 0, len);

                    // The stop flag is checked after each chunk is written. Stopping this way
                    // closes the streams without sending a 200 or 204 message.
                    if (!keepDownloading) {
                        break;
                    }
                }
                inputStream.close();
                outputStream.close();

                isDownload = false;

            } catch (MalformedURLException e) {
                isDownload = false;
                e.printStackTrace();
                Message message = Message.obtain();
                message.what = 204;
                message.obj = "下载失败";
                mHandler.sendMessage(message);
            } catch (IOException e) {
                isDownload = false;
                e.printStackTrace();
                Message message = Message.obtain();
                message.what = 204;
                message.obj = "下载失败";
                mHandler.sendMessage(message);
            }
        }
    }
}
