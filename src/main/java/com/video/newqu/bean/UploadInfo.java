/*
 * Pairs a video id with an upload progress value; both fields are mutable, nothing checks their
 * range, and the id may be null.
 */
package com.video.newqu.bean;

/**
 * 上传进度消息
 */
public class UploadInfo {

    private Long videoID;
    private int progress;

    public Long getVideoID() {
        return videoID;
    }

    public void setVideoID(Long videoID) {
        this.videoID = videoID;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }
}
