/*
 * Holds one record of a video file queued for upload: its name, path, key and whether the upload
 * has finished. WeiChactVideoInfoDao builds it from rows through the five-argument constructor and
 * writes it through the getters. A null ID means the record has not been inserted yet, and the DAO
 * fills the ID in after insert.
 */
package com.video.newqu.bean;

/**
 * 待上传的微信视频记录（greenDAO实体）
 */
public class WeiChactVideoInfo {

    private Long ID;
    private String fileName;
    private String filePath;
    private String fileKey;
    private boolean isUploadFinlish;

    public WeiChactVideoInfo() {
    }

    /**
     * The argument order matches the column order that WeiChactVideoInfoDao.readEntity passes: ID,
     * name, path, key, then the finished flag.
     */
    public WeiChactVideoInfo(Long ID, String fileName, String filePath, String fileKey, boolean isUploadFinlish) {
        this.ID = ID;
        this.fileName = fileName;
        this.filePath = filePath;
        this.fileKey = fileKey;
        this.isUploadFinlish = isUploadFinlish;
    }

    public Long getID() {
        return ID;
    }

    public void setID(Long ID) {
        this.ID = ID;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getFileKey() {
        return fileKey;
    }

    public void setFileKey(String fileKey) {
        this.fileKey = fileKey;
    }

    /**
     * The DAO calls getIsUploadFinlish and setIsUploadFinlish by these names, so renaming either
     * one means changing the DAO as well.
     */
    public boolean getIsUploadFinlish() {
        return isUploadFinlish;
    }

    public void setIsUploadFinlish(boolean isUploadFinlish) {
        this.isUploadFinlish = isUploadFinlish;
    }
}
