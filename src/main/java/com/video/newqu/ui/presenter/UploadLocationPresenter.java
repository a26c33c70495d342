/*
 * Loads one page of local upload records from UploadVideoManager, sorts them newest id first, and
 * reports them to the view synchronously on the calling thread. A non-empty page goes to
 * showUploadVideoList and an empty page goes to showUploadVideoEmpty. A null result, or any
 * exception thrown while querying or sorting, goes to showUploadVideoError.
 */
package com.video.newqu.ui.presenter;

import android.content.Context;
import android.util.Log;

import com.video.newqu.base.RxPresenter;
import com.video.newqu.bean.UploadVideoInfo;
import com.video.newqu.manager.UploadVideoManager;
import com.video.newqu.ui.contract.UploadLocationContract;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class UploadLocationPresenter extends RxPresenter<UploadLocationContract.View> implements UploadLocationContract.Presenter<UploadLocationContract.View> {
    private static final String TAG = UploadLocationPresenter.class.getSimpleName();
    private final Context context;


    private final UploadVideoManager uploadVideoManager;

    public UploadLocationPresenter(UploadVideoManager uploadVideoManager, Context context) {
        this.context = context;
        this.uploadVideoManager = uploadVideoManager;
    }

    @Override
    public void getUploadVideoListt(int page, int pageCount) {
        try {
            List<UploadVideoInfo> uploadVideoInfos = uploadVideoManager.queryUploadListOfPage(page, pageCount);
            Log.d(TAG, "getUploadVideoListt: uploadVideoInfos.size()=" + uploadVideoInfos.size());
            if (uploadVideoInfos != null && uploadVideoInfos.size() > 0) {
                Collections.sort(uploadVideoInfos, new Comparator<UploadVideoInfo>() {
                    @Override
                    public int compare(UploadVideoInfo lhs, UploadVideoInfo rhs) {
                        // Comparing rhs against lhs reverses the natural order of the ids, so
                        // records with ids 3, 7 and 5 are shown as 7, 5, 3.
                        return rhs.getId().compareTo(lhs.getId());
                    }
                });
                mView.showUploadVideoList(uploadVideoInfos);
            } else if (uploadVideoInfos != null  && uploadVideoInfos.size() <= 0) {
                mView.showUploadVideoEmpty("没有更多了");
            } else {
                mView.showUploadVideoError("查询上传记录失败");
            }

        } catch (Exception e) {
            mView.showUploadVideoError("查询上传记录失败");
        }

    }


}
