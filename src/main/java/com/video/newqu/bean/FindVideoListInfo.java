/*
 * Holds a discovery response: a status code and a list of topics, each carrying the id and cover
 * of its videos.
 */
package com.video.newqu.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 发现：话题及其视频
 */
public class FindVideoListInfo implements Serializable {

    /**
     * A fixed serialVersionUID keeps serialized instances readable after compatible changes to the
     * class.
     */
    private static final long serialVersionUID = 1L;
    private int code;
    /**
     * No setters exist, so these fields are set only by reflection or deserialization, and data
     * stays null if nothing assigns it.
     */
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {

        private static final long serialVersionUID = 1L;
        private String topic;
        private List<VideosBean> videos;

        public String getTopic() {
            return topic;
        }

        public List<VideosBean> getVideos() {
            return videos;
        }

        public static class VideosBean implements Serializable {

            private static final long serialVersionUID = 1L;
            private String id;
            private String cover;

            public String getId() {
                return id;
            }

            public String getCover() {
                return cover;
            }
        }
    }
}
