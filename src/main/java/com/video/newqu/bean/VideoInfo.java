/*
 * Wraps a single-video detail response: a result code, a message and a nested DataBean with ids,
 * author, cover, path, description, counters and publish time. No field has a setter, so values
 * can only arrive through field-level writes such as reflection, never through method calls.
 */
package com.video.newqu.bean;

/**
 * 单个视频的详情
 */
public class VideoInfo {

    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String video_id;
        private String user_id;
        private String nickname;
        private String logo;
        private String cover;
        private String path;
        private String desp;
        /**
         * comment_times and play_times are strings, so callers must parse them before doing any
         * arithmetic or numeric sorting.
         */
        private String comment_times;
        private String play_times;
        /** 发布时间，秒 */
        private long add_time;

        public String getVideo_id() {
            return video_id;
        }

        public String getUser_id() {
            return user_id;
        }

        public String getNickname() {
            return nickname;
        }

        public String getLogo() {
            return logo;
        }

        public String getCover() {
            return cover;
        }

        public String getPath() {
            return path;
        }

        public String getDesp() {
            return desp;
        }

        public String getComment_times() {
            return comment_times;
        }

        public String getPlay_times() {
            return play_times;
        }

        /**
         * The value is in seconds, so it must be multiplied by 1000 before it goes to millisecond
         * APIs; for example, 60 becomes 60000.
         */
        public long getAdd_time() {
            return add_time;
        }
    }
}
