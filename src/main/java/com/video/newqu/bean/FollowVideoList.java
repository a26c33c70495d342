package com.video.newqu.bean;

import java.io.Serializable;

/**
 * Placeholder for issue 3's video list bean: only ListsBean with the getters this branch's files call.
 * Replaced by the full bean on merge.
 */
public class FollowVideoList implements Serializable {

    private static final long serialVersionUID = 1L;

    public static class DataBean implements Serializable {

        private static final long serialVersionUID = 1L;

        public static class ListsBean implements Serializable {

            private static final long serialVersionUID = 1L;
            private String user_id;
            private String nickname;
            private String logo;
            private String cover;
            private String path;
            private String desp;
            private String type;
            private String status;
            private String is_private;
            private int is_interest;
            private String collect_times;
            private String comment_times;
            private String share_times;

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

            public String getType() {
                return type;
            }

            public String getStatus() {
                return status;
            }

            public String getIs_private() {
                return is_private;
            }

            public int getIs_interest() {
                return is_interest;
            }

            public String getCollect_times() {
                return collect_times;
            }

            public String getComment_times() {
                return comment_times;
            }

            public String getShare_times() {
                return share_times;
            }
        }
    }
}
