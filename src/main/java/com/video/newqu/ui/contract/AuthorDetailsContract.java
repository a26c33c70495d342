/*
 * Declares the calls between the author page's view and presenter: the presenter loads the
 * author's videos a page at a time and reports the author, and the view receives videos, an empty
 * message, an error message or the report result.
 */
package com.video.newqu.ui.contract;

import com.video.newqu.base.BaseContract;
import com.video.newqu.bean.FollowVideoList;

/**
 * 作者主页：作者的视频、举报作者
 */
public interface AuthorDetailsContract {

    interface View extends BaseContract.BaseView {

        void showAuthorVideoList(FollowVideoList data);

        void showAuthorVideoListEmpty(String data);

        void showAuthorVideoListError(String data);

        void showReportUserResult(String data);
    }

    interface Presenter<T> extends BaseContract.BasePresenter<T> {

        /**
         * Takes the viewer's id and the author's id separately; the page number and page size
         * travel as strings.
         */
        void getAuthorVideoList(String userID, String authorID, String page, String pageSize);

        void onReportUser(String userID, String accuseUserID);
    }
}
