/*
 * Declares the view and presenter pair behind the home follow and hot feeds. The presenter loads
 * pages of followed or hot videos and files reports on a user or a video. Each request is answered
 * through its own view callback for a list, an empty result or an error.
 */
package com.video.newqu.ui.contract;

import com.video.newqu.base.BaseContract;
import com.video.newqu.bean.FollowVideoList;

/**
 * 首页关注与热门
 */
public interface FollowContract {

    interface View extends BaseContract.BaseView {

        void showloadFollowVideoList(FollowVideoList data);

        void showloadFollowListEmptyr(String data);

        void showloadFollowListError();

        void showHotVideoList(FollowVideoList data);

        void showHotVideoListEmpty(String data);

        void showHotVideoListError(String data);

        void showReportUserResult(String data);

        void showReportVideoResult(String data);
    }

    interface Presenter<T> extends BaseContract.BasePresenter<T> {

        void getFollowVideoList(String userID, String page, String pageSize);

        void getHotVideoList(String userID, String page, String pageSize);

        void onReportUser(String userID, String accuseUserID);

        void onReportVideo(String userID, String videoID);
    }
}
