/*
 * Pairs a view and a presenter for one video: the presenter loads its info for a user and posts a
 * comment on it, and the view gets the info, an error text or the comment's result string.
 */
package com.video.newqu.ui.contract;

import com.video.newqu.base.BaseContract;
import com.video.newqu.bean.VideoInfo;

/**
 * 视频详情：视频信息与发表评论
 */
public interface VideoDetailsContract {

    interface View extends BaseContract.BaseView {

        void showVideoInfo(VideoInfo data);

        void showVideoInfoError(String data);

        void showAddComentResult(String data);
    }

    interface Presenter<T> extends BaseContract.BasePresenter<T> {

        void getVideoInfo(String userID, String videoID);

        void addComent(String userID, String videoID, String comment);
    }
}
