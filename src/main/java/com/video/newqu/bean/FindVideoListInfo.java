package com.video.newqu.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Placeholder for issue 3's discover bean: only DataBean and VideosBean with the getters this branch's
 * files call. Replaced by the full bean on merge.
 */
public class FindVideoListInfo implements Serializable {

    private static final long serialVersionUID = 1L;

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
