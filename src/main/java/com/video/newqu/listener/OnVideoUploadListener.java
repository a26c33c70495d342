/*
 * Callbacks through which an upload queue reports start, progress, completion and failure for each
 * record ID, plus the list of records that still await upload.
 */
package com.video.newqu.listener;

import com.video.newqu.bean.UploadVideoInfo;

import java.util.List;

/**
 * 上传队列的回调，可能在上传线程中调用；参数为上传记录的ID
 */
public interface OnVideoUploadListener {

    void onUploadNoFinlish();

    void onUploadProgress(Long videoID, int progress);

    void onUploadFnlish(Long videoID);

    void onUploadFai(Long videoID);

    void onUploadStart(Long videoID);

    void onUnloadingList(List<UploadVideoInfo> uploadVideoInfos);
}
