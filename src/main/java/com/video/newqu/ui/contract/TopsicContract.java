/*
 * Pairs a view and a presenter for the paged topic list; the view gets either a topic list or an
 * error text, with no separate empty callback.
 */
package com.video.newqu.ui.contract;

import com.video.newqu.base.BaseContract;
import com.video.newqu.bean.TopicList;

/**
 * 发布时选择话题
 */
public interface TopsicContract {

    interface View extends BaseContract.BaseView {

        void showTopicList(TopicList data);

        void showTopicListError(String data);
    }

    interface Presenter<T> extends BaseContract.BasePresenter<T> {

        void getTopicList(String page, String pageSize);
    }
}
