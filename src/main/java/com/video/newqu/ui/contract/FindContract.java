/*
 * Declares the calls for the discovery screen: the presenter loads one page of topic data for a
 * user, and the view receives the list, an empty message or an error message.
 */
package com.video.newqu.ui.contract;

import com.video.newqu.base.BaseContract;
import com.video.newqu.bean.FindVideoListInfo;

/**
 * 发现：话题及其视频
 */
public interface FindContract {

    interface View extends BaseContract.BaseView {

        void getFindListFinlish(FindVideoListInfo data);

        void getFindListEmpty(String data);

        void getFindListError(String data);
    }

    interface Presenter<T> extends BaseContract.BasePresenter<T> {

        void getFindDataList(String userID, String page, String pageSize);
    }
}
