/*
 * Keeps a queue of pending video uploads and drains it on one pooled background worker, which
 * sends each file with a chunked socket uploader and reports start, progress, finish and failure
 * to a listener. Entries come from the manager's stored list, filtered to unfinished items whose
 * file still exists, or are added one at a time, where an entry whose file key is already queued
 * is skipped. The isRunning flag, set under the instance lock, stops a second worker from running
 * while one is active. The worker clears the flag after an empty 10-second poll only when nothing
 * new is queued, so a later add or start submits a fresh worker.
 */
package com.video.newqu.util;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.kk.utils.LogUtil;
import com.video.newqu.VideoApplication;
import com.video.newqu.bean.WeiChactVideoInfo;
import com.video.newqu.listener.OnWeiChactVideoUploadListener;
import com.video.newqu.manager.ThreadManager;
import com.video.newqu.manager.WeiCachtUploadVideoManager;
import com.video.newqu.upload.IBigFileUpload;
import com.video.newqu.upload.SocketBigFileUpload;

import java.io.File;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

public class UploadWeiChactVideoTask {
    private static final  String TAG = UploadWeiChactVideoTask.class.getSimpleName();
    private final Context mContext;
    private final WeiCachtUploadVideoManager mUploadVideoManager;
    private  final OnWeiChactVideoUploadListener mOnVideoUploadListener;

    public UploadWeiChactVideoTask(Context context, WeiCachtUploadVideoManager uploadVideoManager, OnWeiChactVideoUploadListener onVideoUploadListener) {
        this.mContext = context;
        this.mUploadVideoManager = uploadVideoManager;
        this.mOnVideoUploadListener = onVideoUploadListener;
    }
    /**
     * Returns false as soon as one stored entry is unfinished and its file still exists, and true
     * otherwise, including when the stored list is null or empty.
     */
    public boolean checkedUploadTake() {
        List<WeiChactVideoInfo> list = mUploadVideoManager.getUploadVideoList();
        if (list != null && list.size() > 0) {
            for (WeiChactVideoInfo uploadVideoInfo : list) {
                if (!uploadVideoInfo.getIsUploadFinlish()) {
                    File file = new File(uploadVideoInfo.getFilePath());
                    if (file.exists()) {
                        return false;
                    }
                }
            }
        }
        return true;
    }
    public List<WeiChactVideoInfo>getAllUploadList() {
        return mUploadVideoManager.getUploadVideoList();
    }

    private synchronized void startUpload() {
        if (queueLists == null || queueLists.size() <= 0) {
            ToastUtils.shoCenterToast("没有要上传的任务");
            return;
        }
        // isRunning is set by the worker itself, so two quick calls can both submit the runnable;
        // the second one finds it set and ends at once.
        if (!isRunning) {
            ToastUtils.shoCenterToast("开始上传");
            ThreadManager.getInstance().createLongPool().execute(UploadVideoRunnable);
        }
    }
    /**
     * Fills the queue from the stored list first, so startUpload finds the unfinished items in it.
     */
    public void startUploadVideo() {
        addUploadTaskAll();
        startUpload();
    }
    /**
     * 添加未完成的上传任务
     */
    public void addUploadTaskAll() {
        List<WeiChactVideoInfo> uploadVideoList = mUploadVideoManager.getUploadVideoList();
        if (uploadVideoList == null || uploadVideoList.size() <= 0) {
            return;
        }
        for (WeiChactVideoInfo uploadVideoInfo : uploadVideoList) {
            if (!uploadVideoInfo.getIsUploadFinlish()) {
                File file = new File(uploadVideoInfo.getFilePath());
                if (file.exists()) {
                    // The queue has the unbounded default capacity, so offer does not fail for
                    // lack of room.
                    boolean offer = queueLists.offer(uploadVideoInfo);
                    Logger.d(TAG, "addUploadTaskAll:添加任务至上传列表结果 offer=" + offer + ",queueLists.size()=" + queueLists.size());
                }
            }
        }
    }

    /**
     * 添加上传任务
     */
    public synchronized boolean addUploadTask(WeiChactVideoInfo uploadVideoInfo) {
        // Matched by file key, not by identity: an entry whose key is already queued is neither
        // stored nor queued again, and the method still returns true for it.
        boolean isContentUploading = false;
        for (WeiChactVideoInfo videoInfo : queueLists) {
            if (TextUtils.equals(uploadVideoInfo.getFileKey(), videoInfo.getFileKey())) {
                isContentUploading = true;
                break;
            }
        }
        if (!isContentUploading) {
            File file = new File(uploadVideoInfo.getFilePath());
            if (file.exists()) {
                // The entry is stored through the manager and then queued; when its file is
                // missing neither happens and the method returns false.
                mUploadVideoManager.insertNewUploadVideoInfo(uploadVideoInfo);
                isContentUploading = queueLists.offer(uploadVideoInfo);
                Log.d(TAG, "addUploadTask: 添加至队列成功");
            }
        }
        // Submits a worker whenever something is queued and none is running, even when this call
        // added nothing.
        if (queueLists != null && queueLists.size() > 0 && !isRunning) {
            ThreadManager.getInstance().createLongPool().execute(UploadVideoRunnable);
        }
        return isContentUploading;
    }

    /**
     * Shared by callers and the worker thread; LinkedBlockingQueue handles the concurrent offer,
     * poll and remove calls.
     */
    BlockingQueue<WeiChactVideoInfo> queueLists = new LinkedBlockingQueue<>();
    /**
     * Volatile so callers and the pool thread see each other's writes; it becomes true only inside
     * run, under the instance lock.
     */
    volatile boolean isRunning = false;
    /**
     * 删除待上传的任务
     */
    public boolean deleteUploadTask(WeiChactVideoInfo uploadVideoInfo) {
        boolean removed = false;
        if (queueLists != null && queueLists.size() > 0) {
            removed = queueLists.remove(uploadVideoInfo);
            if (removed) {
                mUploadVideoManager.deleteUploadVideoInfo(uploadVideoInfo);
            }
        }
        return removed;
    }

    private Runnable UploadVideoRunnable = new Runnable() {
        // The upload callbacks read this field, and the interrupt handler treats null as meaning
        // no upload was in progress.
        WeiChactVideoInfo mUploadVideoInfo;

        @Override
        public void run() {
            // 与加任务同锁：已有上传线程时，多提交的这个直接结束
            synchronized (UploadWeiChactVideoTask.this) {
                if (isRunning) {
                    return;
                }
                isRunning = true;
            }
            try {
                while (isRunning) {
                    // Waits up to 10 seconds for a task, so the worker stays alive briefly after
                    // the queue drains before exiting. Cleared first, so an interrupted poll
                    // leaves no earlier task to be failed.
                    mUploadVideoInfo = null;
                    mUploadVideoInfo = queueLists.poll(10, TimeUnit.SECONDS);
                    // 队列为空或文件不存在时结束上传线程
                    if (mUploadVideoInfo != null && new File(mUploadVideoInfo.getFilePath()).isFile()) {
                        if (mOnVideoUploadListener != null) {
                            mOnVideoUploadListener.onUploadStart(mUploadVideoInfo.getFileName());
                        }
                        // Uploads only when Utils.getNetworkType() returns 1; any other value
                        // marks the entry unfinished, reports a failure and moves on to the next
                        // entry.
                        if (1 == Utils.getNetworkType()) {
                            new SocketBigFileUpload.Builder().setFile(new File(mUploadVideoInfo.getFilePath())).setContext(mContext).setListener(new IBigFileUpload.BigFileUploadListener() {
                                @Override
                                public void success(IBigFileUpload.ResonseInfo<String> info) {
                                    LogUtil.msg("------->成功");
                                    // On success the stored record is deleted by its ID rather
                                    // than marked finished.
                                    mUploadVideoManager.deleteById(mUploadVideoInfo.getID());
                                    if (mOnVideoUploadListener != null) {
                                        mOnVideoUploadListener.onUploadFnlish(mUploadVideoInfo.getFileName());
                                    }
                                }

                                @Override
                                public void failure(IBigFileUpload.ResonseInfo<String> info) {
                                    LogUtil.msg("------->失败");
                                    // The record is kept and saved as unfinished, so a later
                                    // addUploadTaskAll or checkedUploadTake counts it again.
                                    mUploadVideoInfo.setIsUploadFinlish(false);
                                    mUploadVideoManager.updateUploadVideoInfo(mUploadVideoInfo);
                                    if (mOnVideoUploadListener != null) {
                                        mOnVideoUploadListener.onUploadFai(mUploadVideoInfo.getFileName());
                                    }
                                }

                                @Override
                                public void process(float percent) {
                                    LogUtil.msg("------->" + percent);
                                    // The listener gets the float2 result times 100, truncated to
                                    // an int.
                                    percent = Utils.float2(percent);
                                    mUploadVideoManager.updateUploadVideoInfo(mUploadVideoInfo);
                                    if (mOnVideoUploadListener != null) {
                                        mOnVideoUploadListener.onUploadProgress(mUploadVideoInfo.getFileName(), (int) (100 * percent));
                                    }
                                }
                            }).setReadSize(8192).build("upload.example", 2348, VideoApplication.mUuid, VideoApplication.getLoginUserID(), "", "0", "0").upload();
                            // 上传已回调结束，等待时被中断不算这个任务失败
                            mUploadVideoInfo = null;
                            // One-second pause between uploads; an interrupt here ends the worker
                            // in the catch without failing an entry, because the field is already
                            // null.
                            Thread.sleep(1000);
                        } else {
                            mUploadVideoInfo.setIsUploadFinlish(false);
                            mUploadVideoManager.updateUploadVideoInfo(mUploadVideoInfo);
                            if (mOnVideoUploadListener != null) {
                                mOnVideoUploadListener.onUploadFai(mUploadVideoInfo.getFileName());
                            }
                        }
                    } else {
                        Logger.d(TAG, "run: 上传队列中无数据，自动退出");
                        // 超时后刚加入的任务没有新开线程，由本线程接着上传
                        synchronized (UploadWeiChactVideoTask.this) {
                            // The loop goes on only if the poll timed out (null) and a task has
                            // arrived since. When the file was missing, the field is still set, so
                            // the worker ends, and that entry, already taken from the queue,
                            // remains only in the stored list.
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
                // The interrupted entry is saved as unfinished and reported as a failure, as for a
                // network or upload failure.
                mUploadVideoInfo.setIsUploadFinlish(false);
                mUploadVideoManager.updateUploadVideoInfo(mUploadVideoInfo);
                if (mOnVideoUploadListener != null) {
                    mOnVideoUploadListener.onUploadFai(mUploadVideoInfo.getFileName());
                }
            }
        }
    };

    /**
     * Clears waiting entries and passes the worker to the pool's cancel; the entry the worker has
     * already taken and the stored records are left as they are.
     */
    public void canelUploadTask() {
        if (queueLists != null) {
            queueLists.clear();
        }
        ThreadManager.getInstance().createLongPool().cancel(UploadVideoRunnable);
    }
}
