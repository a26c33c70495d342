/*
 * Talks to the server for the liked-videos list. It posts for a page of liked videos and sorts the
 * answer into list, empty or error callbacks. It also toggles the like on one video and reports a
 * user or a video. The list request subscribes directly and hands its subscription to the
 * RxPresenter base. The three single actions go through postForAnswer and pass the answer string
 * straight to the matching view callback.
 */
package com.video.newqu.ui.presenter;

import android.content.Context;

import com.kk.securityhttp.engin.HttpCoreEngin;
import com.video.newqu.VideoApplication;
import com.video.newqu.base.RxPresenter;
import com.video.newqu.bean.FollowVideoList;
import com.video.newqu.ui.contract.FollowListContract;

import java.util.HashMap;
import java.util.Map;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * 我收藏的视频：列表、收藏/取消收藏、举报
 */
public class FollowListPresenter extends RxPresenter<FollowListContract.View> implements FollowListContract.Presenter<FollowListContract.View> {

    private static final String TAG = FollowListPresenter.class.getSimpleName();
    /**
     * Passed to the HTTP engine and to postForAnswer for every request.
     */
    private final Context context;

    public FollowListPresenter(Context context) {
        this.context = context;
    }

    @Override
    public void getFollowVideoList(String userID, String page, String pageSize) {
        Map<String, String> params = new HashMap<>();
        params.put("user_id", userID);
        params.put("page", page);
        params.put("page_size", pageSize);
        // Results are moved to the Android main thread before mView is called.
        Subscription rxSubscription = HttpCoreEngin.get(context).rxpost("http://app.videoshare.example/api/index/like_list", FollowVideoList.class, params, true, true, true)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<FollowVideoList>() {
                    @Override
                    public void call(FollowVideoList data) {
                        // Code 1 with at least one item shows the list. Code 1 with null data, a
                        // null list or no items is empty. Any other code, or a null answer, is an
                        // error. For example, code 1 with 0 items is empty, while code 0 with 5
                        // items is an error.
                        if (data != null && 1 == data.getCode() && data.getData() != null && data.getData().getLists() != null && data.getData().getLists().size() > 0) {
                            mView.showFollowVideoList(data);
                        } else if (data != null && 1 == data.getCode()) {
                            // The same empty path is taken on the first page as on later ones.
                            mView.showFollowVideoListEmpty("没有更多数据");
                        } else {
                            mView.showFollowVideoListError("加载错误");
                        }
                    }
                });
        addSubscrebe(rxSubscription);
    }

    /**
     * 收藏或取消收藏（服务器按当前状态切换）
     */
    @Override
    public void followVideo(String videoID) {
        Map<String, String> params = new HashMap<>();
        // The user comes from the login state rather than from the caller, so only the video is
        // passed in.
        params.put("user_id", VideoApplication.getLoginUserID());
        params.put("video_id", videoID);
        // The answer string goes to showFollowVideoResult unchanged; nothing here keeps track of
        // the like state.
        postForAnswer(context, "http://app.videoshare.example/api/index/follow_video", params, new Action1<String>() {
            @Override
            public void call(String data) {
                mView.showFollowVideoResult(data);
            }
        });
    }

    @Override
    public void onReportUser(String userID, String accuseUserID) {
        Map<String, String> params = new HashMap<>();
        params.put("user_id", userID);
        params.put("accuse_user_id", accuseUserID);
        // Same request body as the author page's report: the reporting user and the reported user.
        postForAnswer(context, "http://app.videoshare.example/api/index/report_user", params, new Action1<String>() {
            @Override
            public void call(String data) {
                mView.showReportUserResult(data);
            }
        });
    }

    @Override
    public void onReportVideo(String userID, String videoID) {
        Map<String, String> params = new HashMap<>();
        params.put("user_id", userID);
        params.put("video_id", videoID);
        // Reports a video on behalf of the given user; the answer string goes to the view
        // unchanged.
        postForAnswer(context, "http://app.videoshare.example/api/index/report_video", params, new Action1<String>() {
            @Override
            public void call(String data) {
                mView.showReportVideoResult(data);
            }
        });
    }
}
