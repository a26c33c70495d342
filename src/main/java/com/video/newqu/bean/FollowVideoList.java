/*
 * Wraps a video list response: a status code and one data object whose lists hold an entry per
 * video. Each entry carries the author, media paths, text, layout and review state, and
 * interaction counters. Every class is Serializable, so an entry can be written out whole. Only
 * is_private and share_times can be changed after parsing.
 */
package com.video.newqu.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 视频列表（关注、热门、作品、收藏），列表项会缓存到 ACache
 */
public class FollowVideoList implements Serializable {

    private static final long serialVersionUID = 1L;
    private int code;
    /**
     * Here data is a single object rather than a list, so the items sit one level deeper, in
     * data.lists.
     */
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {

        private static final long serialVersionUID = 1L;
        private List<ListsBean> lists;

        public List<ListsBean> getLists() {
            return lists;
        }

        public static class ListsBean implements Serializable {

            private static final long serialVersionUID = 1L;
            /**
             * Ids and counters are all strings, so numeric use needs parsing and has to cope with
             * null or non-numeric text.
             */
            private String video_id;
            private String user_id;
            private String nickname;
            private String logo;
            private String cover;
            private String path;
            private String desp;
            /** 列表格子高度：1 矮，2 高，3 方 */
            private String type;
            /** 审核状态：0 审核中，1 通过，2 未通过 */
            private String status;
            private String is_private;
            /** 1 为已收藏 */
            private int is_interest;
            private String collect_times;
            private String comment_times;
            private String share_times;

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

            public String getType() {
                return type;
            }

            public String getStatus() {
                return status;
            }

            public String getIs_private() {
                return is_private;
            }

            /**
             * Together with setShare_times, one of the only two ways to change an entry after
             * parsing.
             */
            public void setIs_private(String is_private) {
                this.is_private = is_private;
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

            /**
             * Takes a string, so a caller raising the count must parse, add and format the value
             * itself; for example "4" becomes "5".
             */
            public void setShare_times(String share_times) {
                this.share_times = share_times;
            }
        }
    }
}
