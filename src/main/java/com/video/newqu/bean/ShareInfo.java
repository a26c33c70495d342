/*
 * Carries the parts of a share, namely title, description, URL, video id and image, through plain
 * getters and setters that check nothing, so any field is null until it is set. Unlike the
 * response classes it is not Serializable, so it cannot go into an Intent as a Serializable extra.
 */
package com.video.newqu.bean;

/**
 * 分享内容
 */
public class ShareInfo {

    private String title;
    private String desp;
    private String url;
    private String videoID;
    private String imageLogo;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesp() {
        return desp;
    }

    public void setDesp(String desp) {
        this.desp = desp;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getVideoID() {
        return videoID;
    }

    public void setVideoID(String videoID) {
        this.videoID = videoID;
    }

    public String getImageLogo() {
        return imageLogo;
    }

    public void setImageLogo(String imageLogo) {
        this.imageLogo = imageLogo;
    }
}
