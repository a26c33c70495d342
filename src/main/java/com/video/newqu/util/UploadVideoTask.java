/*
 * Queues unfinished video uploads and sends them one at a time on a thread from the ThreadManager
 * long pool, saving state through VideoApplication.mUploadVideoManager and reporting to an
 * OnVideoUploadListener. A record is queued only when its upload state is false and its file still
 * exists. UploadVideoRunnable is submitted whenever the queue holds items and isRunning is false.
 * The runnable claims isRunning under this object's lock, polls the queue, uploads each record
 * through SocketBigFileUpload, and leaves the loop once the queue stays empty. deleteUploadTask
 * and canelUploadTask stop work from other threads by closing the current uploader and emptying
 * the queue.
 */
package com.video.newqu.util;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.kk.utils.LogUtil;
import com.video.newqu.VideoApplication;
import com.video.newqu.bean.UploadVideoInfo;
import com.video.newqu.listener.OnVideoUploadListener;
import com.video.newqu.manager.ThreadManager;
import com.video.newqu.upload.IBigFileUpload;
import com.video.newqu.upload.SocketBigFileUpload;

import java.io.File;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

public class UploadVideoTask {
    private static final String TAG = UploadVideoTask.class.getSimpleName();
    /**
     * Records waiting for the worker. The queue has no fixed bound, so offer normally succeeds.
     */
    BlockingQueue<UploadVideoInfo> queueLists = new LinkedBlockingQueue<UploadVideoInfo>();
    /**
     * Volatile so the worker loop sees the change when another thread clears it, as
     * deleteUploadTask does to end the loop.
     */
    volatile boolean isRunning = false;
    /**
     * Set by deleteUploadTask before closing the uploader, so the failures that closing triggers
     * do not call onUploadFai. It is reset before each new upload.
     */
    private boolean isCanelTask = false;
    private final Context mContext;
    private final OnVideoUploadListener mOnVideoUploadListener;

    /**
     * Uploader for the record currently being sent, replaced for each record. Calling close on it
     * is how delete and cancel interrupt a transfer.
     */
    private SocketBigFileUpload mSocketBigFileUpload;

    public UploadVideoTask(Context mContext, OnVideoUploadListener mOnVideoUploadListener) {
        this.mContext = mContext;
        this.mOnVideoUploadListener = mOnVideoUploadListener;
    }

    /**
     * 检查上传任务是否完成
     *
     * @return
     */
    public boolean checkedUploadTake() {

        // Returns true when no record is still pending with an existing file. A null or empty list
        // also counts as finished, and a pending record whose file is gone is ignored.
        boolean isTaskFinlish = true;
        List<UploadVideoInfo> list = VideoApplication.mUploadVideoManager.getUploadVideoList();

        if (list != null && list.size() > 0) {
            for (UploadVideoInfo uploadVideoInfo : list) {
                if (!uploadVideoInfo.getUploadState()) {
                    File file = new File(uploadVideoInfo.getFilePath());
                    if (file.exists()) {
                        isTaskFinlish = false;
                        break;
                    }
                }
            }
        }
        return isTaskFinlish;
    }

    /**
     * 获取所有
     *
     * @return
     */
    public List<UploadVideoInfo> getAllUploadList() {
        return VideoApplication.mUploadVideoManager.getUploadVideoList();
    }


    private synchronized void startUpload() {
        if (queueLists != null && queueLists.size() > 0) {
            if (!isRunning) {
                // Nothing is submitted for an empty queue. If a worker is already running, its
                // loop picks up the newly queued records.
                ThreadManager.getInstance().createLongPool().execute(UploadVideoRunnable);
            }
        }
    }

    /**
     * 开始上传所有视频
     */
    public void startUploadVideo() {
        // addUploadTaskAll does not compare records against the queue, so pending records that are
        // still queued are offered a second time.
        addUploadTaskAll();
        startUpload();
    }

    /**
     * 添加所有上传任务
     */
    public void addUploadTaskAll() {

        List<UploadVideoInfo> uploadVideoList = VideoApplication.mUploadVideoManager.getUploadVideoList();
        if (uploadVideoList != null && uploadVideoList.size() > 0) {
            for (UploadVideoInfo uploadVideoInfo : uploadVideoList) {
                if (!uploadVideoInfo.getUploadState()) {
                    File file = new File(uploadVideoInfo.getFilePath());
                    if (file.exists()) {
                        boolean offer = queueLists.offer(uploadVideoInfo);
                        Logger.d(TAG, "addUploadTaskAll:添加任务至上传列表结果 offer=" + offer + ",queueLists.size()=" + queueLists.size());

                    }
                }
            }
        }
    }

    /**
     * 添加上传任务
     *
     * @param uploadVideoInfo
     */
    public synchronized boolean addUploadTask(UploadVideoInfo uploadVideoInfo) {
        boolean addTask = false;
        if (uploadVideoInfo != null) {
            // The duplicate check compares getVideoFileKey only against queued records, and
            // TextUtils.equals treats two null keys as equal. A match returns true without
            // inserting or queueing the record again.
            for (UploadVideoInfo videoInfo : queueLists) {
                if (TextUtils.equals(uploadVideoInfo.getVideoFileKey(), videoInfo.getVideoFileKey())) {
                    addTask = true;
                    break;
                }
            }

            if (!addTask) {
                File file = new File(uploadVideoInfo.getFilePath());
                if (file.exists()) {
                    // The record is stored before it is queued. If its file does not exist,
                    // nothing is stored and the method returns false.
                    VideoApplication.mUploadVideoManager.insertNewUploadVideoInfo(uploadVideoInfo);
                    addTask = queueLists.offer(uploadVideoInfo);
                }

            }

            // The worker is started even when the record was a duplicate or its file was missing,
            // as long as the queue is non-empty and no worker holds isRunning.
            if (queueLists != null && queueLists.size() > 0) {
                if (!isRunning) {
                    ThreadManager.getInstance().createLongPool().execute(UploadVideoRunnable);
                }
            }
        }
        return addTask;
    }

    /**
     * 删除上传任务
     *
     * @param uploadVideoInfo
     */
    public boolean deleteUploadTask(UploadVideoInfo uploadVideoInfo) {
        boolean isDelete = false;

        if (uploadVideoInfo != null) {
            // The flag is set before close so that the resulting failure callback is not reported
            // to the listener.
            isCanelTask = true;
            if (mSocketBigFileUpload != null) {
                mSocketBigFileUpload.close();
            }
            isRunning = false;

            if (queueLists != null && queueLists.size() > 0) {
                try {

                    // drainTo moves every queued record into the list returned by
                    // getUploadVideoList, emptying the whole queue and not only the given record.
                    queueLists.drainTo(VideoApplication.mUploadVideoManager.getUploadVideoList());
                    if (queueLists != null && queueLists.size() > 0) {
                        queueLists.clear();
                    }

                } catch (Exception e) {
                    Log.d(TAG, "deleteUploadTask: e=" + e);
                }

            }

            // The result reported to the caller is whether the manager deleted the given record.
            isDelete = VideoApplication.mUploadVideoManager.deleteUploadVideoInfo(uploadVideoInfo);
        }


        return isDelete;
    }

    /**
     * 取消上传任务
     */
    public void canelUploadTask() {
        // Clears the queue and closes the current uploader before asking the long pool to cancel
        // the runnable.
        if (queueLists != null) {
            queueLists.clear();
        }
        if (mSocketBigFileUpload != null) {
            mSocketBigFileUpload.close();

        }
        ThreadManager.getInstance().createLongPool().cancel(UploadVideoRunnable);
    }

    public boolean isRunning() {
        return isRunning;
    }

    private Runnable UploadVideoRunnable = new Runnable() {
        // Record being uploaded right now. The interrupt handler uses it to tell whether a
        // transfer was in progress.
        private UploadVideoInfo mUploadVideoInfo;

        @Override
        public void run() {

            // 与加任务同锁：已有上传线程时，多提交的这个直接结束
            synchronized (UploadVideoTask.this) {
                if (isRunning) {
                    return;
                }
                isRunning = true;
            }
            try {
                while (isRunning) {
                    // 先清空，取任务时被中断不会把上一个任务当作失败
                    mUploadVideoInfo = null;
                    // Waits up to 10 seconds and returns null if nothing arrives in that time.
                    mUploadVideoInfo = queueLists.poll(10, TimeUnit.SECONDS);
                    // A dequeued record whose path is not a regular file is dropped. Because
                    // mUploadVideoInfo then stays non-null, the else branch sets isRunning to
                    // false and the worker ends even if more records are queued.
                    if (mUploadVideoInfo != null && new File(mUploadVideoInfo.getFilePath()).isFile()) {
                        Log.d(TAG, "run: mUploadVideoInfo=" + mUploadVideoInfo.getIsPrivate());
                        if (mOnVideoUploadListener != null) {
                            mOnVideoUploadListener.onUploadStart(mUploadVideoInfo.getId());
                        }

                        SocketBigFileUpload.Builder builder = new SocketBigFileUpload.Builder();
                        // Reset so that failures of this new upload are reported again.
                        isCanelTask = false;
                        // The builder passes the device id, login user id, description, frame and
                        // "1" or "0" for private, and reads the file 1048 bytes at a time.
                        mSocketBigFileUpload = builder.setFile(new File(mUploadVideoInfo.getFilePath()))
                                .setContext(mContext)
                                .setListener(new IBigFileUpload.BigFileUploadListener() {
                                    @Override
                                    public void success(IBigFileUpload.ResonseInfo<String> response) {
                                        LogUtil.msg("------->成功");
                                        try {
                                            // On success the record and the local file are
                                            // deleted. Errors are swallowed, and onUploadFnlish is
                                            // still called from the finally block.
                                            VideoApplication.mUploadVideoManager.deleteById(mUploadVideoInfo.getId());
                                            FileUtils.deleteFile(mUploadVideoInfo.getFilePath());
                                        } catch (Exception e) {

                                        } finally {
                                            if (mOnVideoUploadListener != null) {
                                                mOnVideoUploadListener.onUploadFnlish(mUploadVideoInfo.getId());
                                            }
                                        }

                                    }

                                    @Override
                                    public void failure(IBigFileUpload.ResonseInfo<String> response) {
                                        LogUtil.msg("------->失败");

                                        // A failed record is saved with upload state false and
                                        // upload type 0, so addUploadTaskAll will queue it again
                                        // while its file exists.
                                        mUploadVideoInfo.setUploadState(false);
                                        mUploadVideoInfo.setUploadType(0);
                                        VideoApplication.mUploadVideoManager.updateUploadVideoInfo(mUploadVideoInfo);

                                        if (!isCanelTask) {
                                            if (mOnVideoUploadListener != null) {
                                                mOnVideoUploadListener.onUploadFai(mUploadVideoInfo.getId());
                                            }
                                        }

                                    }

                                    @Override
                                    public void process(float progress) {
                                        LogUtil.msg("------->" + progress);

                                        // The value from Utils.float2 is multiplied by 100 and
                                        // truncated to a whole percent, so 0.5 becomes 50. That
                                        // percent is both saved and reported.
                                        progress = Utils.float2(progress);
                                        mUploadVideoInfo.setUploadLocation((int) (progress*100));
                                        VideoApplication.mUploadVideoManager.updateUploadVideoInfo(mUploadVideoInfo);

                                        if (mOnVideoUploadListener != null) {
                                            mOnVideoUploadListener.onUploadProgress(mUploadVideoInfo.getId(), (int) (progress*100));
                                        }
                                    }
                                }).setReadSize(1048)
                                .build("app.videoshare.example", 2348, VideoApplication.mUuid, VideoApplication.getLoginUserID(), mUploadVideoInfo.getVideoDesp(), mUploadVideoInfo.getFrame(),(mUploadVideoInfo.getIsPrivate()?"1":"0"));
                        // upload runs on this worker thread, so the next record is taken only
                        // after it returns.
                        mSocketBigFileUpload.upload();
                        // 上传已回调结束，等待时被中断不算这个任务失败
                        mUploadVideoInfo = null;
                        // Waits one second between consecutive uploads.
                        Thread.sleep(1000);
                    } else {
                        Logger.d(TAG, "run: 上传队列中无数据，自动退出");
                        // 超时后刚加入的任务没有新开线程，由本线程接着上传
                        synchronized (UploadVideoTask.this) {
                            isRunning = mUploadVideoInfo == null && queueLists.size() > 0;
                        }
                    }

                }

            } catch (InterruptedException e) {
                Logger.d(TAG, "上传任务失败,e=" + e.getMessage());
                e.printStackTrace();
                // 线程结束，之后加入的任务会开新的上传线程
                isRunning = false;
                // 中断在取任务或等待时发生，没有上传中的任务
                if (mUploadVideoInfo == null) {
                    return;
                }

                // An interrupt during an upload marks the record as failed, in the same way as the
                // failure callback.
                mUploadVideoInfo.setUploadState(false);
                mUploadVideoInfo.setUploadType(0);
                VideoApplication.mUploadVideoManager.updateUploadVideoInfo(mUploadVideoInfo);

                if (!isCanelTask) {
                    if (mOnVideoUploadListener != null) {
                        mOnVideoUploadListener.onUploadFai(mUploadVideoInfo.getId());
                    }
                }

            }

        }
    };


}
