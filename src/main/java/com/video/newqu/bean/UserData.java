/*
 * Holds a logged-in user's profile as four string fields with plain getters and setters. It is
 * Serializable with a fixed serialVersionUID, so stored or passed copies keep deserializing as
 * long as the fields stay the same.
 */
package com.video.newqu.bean;

import java.io.Serializable;

/**
 * 登录用户的资料，status 为 "0" 时账户正常
 */
public class UserData implements Serializable {

    private static final long serialVersionUID = 1L;

    private String id;
    private String nickname;
    private String logo;
    private String status;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
