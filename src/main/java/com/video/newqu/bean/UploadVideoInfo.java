/*
 * Holds one local video awaiting upload as a row of the UPLOAD_VIDEO_INFO table: time and length,
 * upload location, state and type, description, file key, name, thumbnail, path, and two flags.
 * UploadVideoInfoDao fills it through the full constructor or the setters and writes it back
 * through the getters. After an insert it stores the new row id in id.
 */
package com.video.newqu.bean;

/**
 * 本地待上传的视频记录（greenDAO实体）
 */
public class UploadVideoInfo {

    /**
     * Boxed, so null means the record has not been inserted yet; the DAO then stores the
     * database's new row id here.
     */
    private Long id;
    /**
     * The long and int primitives map to NOT NULL columns and start as 0 in a new instance.
     */
    private long creatrTime;
    private long fileLenth;
    private String frame;
    private int uploadLocation;
    /**
     * Each of the three booleans is stored as 1 or 0 and exposed through a get-prefixed accessor,
     * such as getUploadState, which the DAO calls by that name.
     */
    private boolean uploadState;
    private int uploadType;
    private String videoDesp;
    private String videoFileKey;
    private String videoName;
    private String videoThbum;
    private String filePath;
    private boolean fileExist;
    private boolean isPrivate;

    public UploadVideoInfo() {
    }

    /**
     * Parameter order is the column order, from id at offset 0 to isPrivate at offset 13. The
     * DAO's readEntity passes values in this order, so both must change together.
     */
    public UploadVideoInfo(Long id, long creatrTime, long fileLenth, String frame, int uploadLocation, boolean uploadState, int uploadType,
                           String videoDesp, String videoFileKey, String videoName, String videoThbum, String filePath, boolean fileExist, boolean isPrivate) {
        this.id = id;
        this.creatrTime = creatrTime;
        this.fileLenth = fileLenth;
        this.frame = frame;
        this.uploadLocation = uploadLocation;
        this.uploadState = uploadState;
        this.uploadType = uploadType;
        this.videoDesp = videoDesp;
        this.videoFileKey = videoFileKey;
        this.videoName = videoName;
        this.videoThbum = videoThbum;
        this.filePath = filePath;
        this.fileExist = fileExist;
        this.isPrivate = isPrivate;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getCreatrTime() {
        return creatrTime;
    }

    public void setCreatrTime(long creatrTime) {
        this.creatrTime = creatrTime;
    }

    public long getFileLenth() {
        return fileLenth;
    }

    public void setFileLenth(long fileLenth) {
        this.fileLenth = fileLenth;
    }

    public String getFrame() {
        return frame;
    }

    public void setFrame(String frame) {
        this.frame = frame;
    }

    public int getUploadLocation() {
        return uploadLocation;
    }

    public void setUploadLocation(int uploadLocation) {
        this.uploadLocation = uploadLocation;
    }

    public boolean getUploadState() {
        return uploadState;
    }

    public void setUploadState(boolean uploadState) {
        this.uploadState = uploadState;
    }

    public int getUploadType() {
        return uploadType;
    }

    public void setUploadType(int uploadType) {
        this.uploadType = uploadType;
    }

    public String getVideoDesp() {
        return videoDesp;
    }

    public void setVideoDesp(String videoDesp) {
        this.videoDesp = videoDesp;
    }

    public String getVideoFileKey() {
        return videoFileKey;
    }

    public void setVideoFileKey(String videoFileKey) {
        this.videoFileKey = videoFileKey;
    }

    public String getVideoName() {
        return videoName;
    }

    public void setVideoName(String videoName) {
        this.videoName = videoName;
    }

    public String getVideoThbum() {
        return videoThbum;
    }

    public void setVideoThbum(String videoThbum) {
        this.videoThbum = videoThbum;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public boolean getFileExist() {
        return fileExist;
    }

    public void setFileExist(boolean fileExist) {
        this.fileExist = fileExist;
    }

    /**
     * Named getIsPrivate and setIsPrivate rather than isPrivate, and the DAO calls them by these
     * names.
     */
    public boolean getIsPrivate() {
        return isPrivate;
    }

    public void setIsPrivate(boolean isPrivate) {
        this.isPrivate = isPrivate;
    }
}
