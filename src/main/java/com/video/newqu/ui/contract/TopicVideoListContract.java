/*
 * Pairs a view that shows the videos under one topic, or an empty or error text, with a presenter
 * that loads them by user, topic, page and page size, all passed as strings.
 */
package com.video.newqu.ui.contract;

import com.video.newqu.base.BaseContract;
import com.video.newqu.bean.FollowVideoList;

/**
 * 话题下的视频
 */
public interface TopicVideoListContract {

    interface View extends BaseContract.BaseView {

        void showTopicVideoList(FollowVideoList data);

        void showTopicVideoListEmpty(String data);

        void showTopicVideoListError(String data);
    }

    interface Presenter<T> extends BaseContract.BasePresenter<T> {

        void getTopicVideoList(String userID, String topic, String page, String pageSize);
    }
}
