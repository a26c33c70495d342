// Stand-in for the camera SDK's local video record (com.yixia.camera.demo.po.Video), written from its callers.
package com.yixia.camera.demo.po;

import java.io.Serializable;

/**
 * 本地视频：媒体库 id、路径、缩略图路径、时长(毫秒)和旋转角度
 */
public class Video implements Serializable {

    private static final long serialVersionUID = 1L;
    public long _id;
    public String url;
    public String thumb;
    public long duration;
    public int orientation;
    /** 缩略图取不到 */
    public boolean faild;
}
