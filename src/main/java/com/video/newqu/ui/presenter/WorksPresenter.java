/*
 * Handles a user's uploaded videos: it loads one page of an author's works and sends delete and
 * make-public requests for a single video. The list request parses a FollowVideoList on the main
 * thread and picks list, empty or error. The two edit requests go through postForAnswer and pass
 * the raw answer string to the view.
 */
package com.video.newqu.ui.presenter;

import android.content.Context;

import com.kk.securityhttp.engin.HttpCoreEngin;
import com.video.newqu.base.RxPresenter;
import com.video.newqu.bean.FollowVideoList;
import com.video.newqu.ui.contract.WorksContract;

import java.util.HashMap;
import java.util.Map;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * 作品：列表、删除、公开
 */
public class WorksPresenter extends RxPresenter<WorksContract.View> implements WorksContract.Presenter<WorksContract.View> {

    private static final String TAG = WorksPresenter.class.getSimpleName();
    private final Context context;

    public WorksPresenter(Context context) {
        this.context = context;
    }

    /**
     * @param userID   当前用户，看自己的作品时包括私密和审核中的视频
     * @param authorID 作者
     */
    @Override
    public void getUpLoadVideoList(String userID, String authorID, String page, String pageSize) {
        Map<String, String> params = new HashMap<>();
        params.put("user_id", userID);
        params.put("author_id", authorID);
        params.put("page", page);
        params.put("page_size", pageSize);
        // The subscription is added to the base class only after the whole chain is built, as in
        // the other list presenters.
        Subscription rxSubscription = HttpCoreEngin.get(context).rxpost("http://app.videoshare.example/api/index/user_videos", FollowVideoList.class, params, true, true, true)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<FollowVideoList>() {
                    @Override
                    public void call(FollowVideoList data) {
                        // Unlike the other list presenters, the empty case passes the whole answer
                        // object to the view instead of a message. This lets the view still read
                        // fields from a successful but empty page, such as page 1 for an author
                        // with no videos.
                        if (data != null && 1 == data.getCode() && data.getData() != null && data.getData().getLists() != null && data.getData().getLists().size() > 0) {
                            mView.showUpLoadVideoList(data);
                        } else if (data != null && 1 == data.getCode()) {
                            mView.showUpLoadVideoListEmpty(data);
                        } else {
                            mView.showUpLoadVideoListError("加载错误");
                        }
                    }
                });
        addSubscrebe(rxSubscription);
    }

    @Override
    public void deleteVideo(String userID, String videoID) {
        Map<String, String> params = new HashMap<>();
        params.put("user_id", userID);
        params.put("video_id", videoID);
        postForAnswer(context, "http://app.videoshare.example/api/index/delete_video", params, new Action1<String>() {
            @Override
            public void call(String data) {
                mView.showDeteleVideoResult(data);
            }
        });
    }

    @Override
    public void publicVideo(String videoID, String userID) {
        Map<String, String> params = new HashMap<>();
        params.put("user_id", userID);
        params.put("video_id", videoID);
        postForAnswer(context, "http://app.videoshare.example/api/index/public_video", params, new Action1<String>() {
            @Override
            public void call(String data) {
                mView.showPublicResult(data);
            }
        });
    }
}
