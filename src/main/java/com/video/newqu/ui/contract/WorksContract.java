/*
 * Pairs a view and a presenter for uploaded videos, which load by page and can be deleted or
 * published. The empty callback carries the list object rather than a text. publicVideo takes the
 * video id first, the reverse of deleteVideo.
 */
package com.video.newqu.ui.contract;

import com.video.newqu.base.BaseContract;
import com.video.newqu.bean.FollowVideoList;

/**
 * 我的作品
 */
public interface WorksContract {

    interface View extends BaseContract.BaseView {

        void showUpLoadVideoList(FollowVideoList data);

        void showUpLoadVideoListEmpty(FollowVideoList data);

        void showUpLoadVideoListError(String data);

        void showDeteleVideoResult(String data);

        void showPublicResult(String result);
    }

    interface Presenter<T> extends BaseContract.BasePresenter<T> {

        void getUpLoadVideoList(String userID, String authorID, String page, String pageSize);

        void deleteVideo(String userID, String videoID);

        void publicVideo(String videoID, String userID);
    }
}
