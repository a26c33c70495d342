/*
 * Holds one pushed message as a row of the NOTIFACTION_MESSAGE_INFO table: text, the related user
 * and video, images, a type, a read flag and a time. NotifactionMessageInfoDao reads and writes
 * every field through the full constructor and the accessors, and sets id after an insert.
 */
package com.video.newqu.bean;

import java.io.Serializable;

/**
 * 推送来的消息（greenDAO实体），itemType：1 关注，2 评论，3 点赞，4 视频
 */
public class NotifactionMessageInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Boxed so that null can mean not stored yet; the database then assigns the row id and the DAO
     * writes it back here.
     */
    private Long id;
    private String title;
    private String content;
    private String user_id;
    private String video_id;
    private String nickname;
    private String logo;
    private String cover;
    /**
     * The primitive fields map to NOT NULL columns and start as 0 or false in a new instance.
     */
    private int itemType;
    /**
     * Stored as 1 or 0 in IS_READ; the accessors are named getIsRead and setIsRead, and the DAO
     * calls them by those names.
     */
    private boolean isRead;
    private long add_time;

    public NotifactionMessageInfo() {
    }

    /**
     * Parameter order matches the column order the DAO reads, from _id at offset 0 to ADD_TIME at
     * offset 10, so a reorder on either side puts values into the wrong fields.
     */
    public NotifactionMessageInfo(Long id, String title, String content, String user_id, String video_id, String nickname,
                                  String logo, String cover, int itemType, boolean isRead, long add_time) {
        this.id = id;
        this.title = title;
        this.content = content;
        this.user_id = user_id;
        this.video_id = video_id;
        this.nickname = nickname;
        this.logo = logo;
        this.cover = cover;
        this.itemType = itemType;
        this.isRead = isRead;
        this.add_time = add_time;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getVideo_id() {
        return video_id;
    }

    public void setVideo_id(String video_id) {
        this.video_id = video_id;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public boolean getIsRead() {
        return isRead;
    }

    public void setIsRead(boolean isRead) {
        this.isRead = isRead;
    }

    public long getAdd_time() {
        return add_time;
    }

    public void setAdd_time(long add_time) {
        this.add_time = add_time;
    }
}
