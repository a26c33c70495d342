/*
 * Pairs a view and a presenter for a paged list of liked videos. The presenter fetches pages,
 * toggles the like on one video and reports users or videos. The view gets a list, an empty or
 * error text, or a result string for each action.
 */
package com.video.newqu.ui.contract;

import com.video.newqu.base.BaseContract;
import com.video.newqu.bean.FollowVideoList;

/**
 * 我的收藏（喜欢的视频）
 */
public interface FollowListContract {

    interface View extends BaseContract.BaseView {

        void showFollowVideoList(FollowVideoList data);

        void showFollowVideoListEmpty(String data);

        void showFollowVideoListError(String data);

        void showReportUserResult(String data);

        void showReportVideoResult(String data);

        void showFollowVideoResult(String data);
    }

    interface Presenter<T> extends BaseContract.BasePresenter<T> {

        void getFollowVideoList(String userID, String page, String pageSize);

        /**
         * Takes only the video; the FollowListPresenter below reads the user from the login state.
         */
        void followVideo(String videoID);

        void onReportUser(String userID, String accuseUserID);

        void onReportVideo(String userID, String videoID);
    }
}
