/*
 * Pairs a view that shows upload records, or an empty or error text, with a presenter that loads
 * them by integer page and page count rather than strings.
 */
package com.video.newqu.ui.contract;

import com.video.newqu.base.BaseContract;
import com.video.newqu.bean.UploadVideoInfo;

import java.util.List;

/**
 * 本地上传记录
 */
public interface UploadLocationContract {

    interface View extends BaseContract.BaseView {

        void showUploadVideoList(List<UploadVideoInfo> data);

        void showUploadVideoEmpty(String data);

        void showUploadVideoError(String data);
    }

    interface Presenter<T> extends BaseContract.BasePresenter<T> {

        void getUploadVideoListt(int page, int pageCount);
    }
}
