/*
 * Receives the video ID and its updated share count, both as strings, after a share is recorded.
 */
package com.video.newqu.listener;

/**
 * 分享完成，服务器返回新的分享次数
 */
public interface ShareFinlishListener {

    void shareFinlish(String videoID, String newShareCount);
}
