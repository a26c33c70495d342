/*
 * Describes one video frame thumbnail: its image file path, an int frameSum and a selection flag.
 * It is Serializable, so frame lists can be passed between components.
 */
package com.video.newqu.bean;

import java.io.Serializable;

/**
 * 视频的一帧缩略图
 */
public class VideoThbumImfo implements Serializable {

    private String videoframePath;
    private int frameSum;
    private boolean isSelector;

    public String getVideoframePath() {
        return videoframePath;
    }

    public void setVideoframePath(String videoframePath) {
        this.videoframePath = videoframePath;
    }

    public int getFrameSum() {
        return frameSum;
    }

    public void setFrameSum(int frameSum) {
        this.frameSum = frameSum;
    }

    public boolean isSelector() {
        return isSelector;
    }

    public void setSelector(boolean selector) {
        isSelector = selector;
    }
}
