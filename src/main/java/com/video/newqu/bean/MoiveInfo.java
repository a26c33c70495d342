/*
 * Holds a video's width, height and frame rate through getters only; a field that is never set
 * reads as 0.
 */
package com.video.newqu.bean;

/**
 * 视频文件信息（由视频信息 JSON 解析）
 */
public class MoiveInfo {

    private int width;
    private int height;
    private int fps;

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getFps() {
        return fps;
    }
}
