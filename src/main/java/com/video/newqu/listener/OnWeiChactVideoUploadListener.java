/*
 * Upload callbacks for start, progress, finish and failure, each keyed by file name.
 */
package com.video.newqu.listener;

/**
 * 微信视频上传队列的回调，在上传线程中调用；参数为文件名
 */
public interface OnWeiChactVideoUploadListener {

    void onUploadStart(String fileName);

    void onUploadProgress(String fileName, int progress);

    void onUploadFnlish(String fileName);

    void onUploadFai(String fileName);
}
