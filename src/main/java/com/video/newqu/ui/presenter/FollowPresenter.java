/*
 * Builds form parameters for the follow feed, the hot feed and two report requests, and posts them
 * to the backend. The two feeds go through the HTTP engine's rxpost, switch the parsed
 * FollowVideoList to the Android main thread, and pick one view callback per answer: list, empty
 * or error. The two reports go through the base class's postForAnswer and hand the answer string
 * to the view unchanged. Every method uses the Context given at construction.
 */
package com.video.newqu.ui.presenter;

import android.content.Context;

import com.kk.securityhttp.engin.HttpCoreEngin;
import com.video.newqu.base.RxPresenter;
import com.video.newqu.bean.FollowVideoList;
import com.video.newqu.ui.contract.FollowContract;

import java.util.HashMap;
import java.util.Map;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * 首页关注列表、热门列表和举报
 */
public class FollowPresenter extends RxPresenter<FollowContract.View> implements FollowContract.Presenter<FollowContract.View> {

    private static final String TAG = FollowPresenter.class.getSimpleName();
    private final Context context;

    public FollowPresenter(Context context) {
        this.context = context;
    }

    /**
     * Page and pageSize are sent as strings exactly as given, so the caller keeps track of which
     * page comes next.
     */
    @Override
    public void getFollowVideoList(String userID, String page, String pageSize) {
        Map<String, String> params = new HashMap<>();
        params.put("user_id", userID);
        params.put("page", page);
        params.put("page_size", pageSize);
        // Callbacks run on the main thread, so the view can update widgets directly; the
        // Subscription is handed to addSubscrebe once the chain is built.
        Subscription rxSubscription = HttpCoreEngin.get(context).rxpost("http://app.videoshare.example/api/index/follow_list", FollowVideoList.class, params, true, true, true)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<FollowVideoList>() {
                    @Override
                    public void call(FollowVideoList data) {
                        // Code 1 with at least one item shows the page. Code 1 with a missing data
                        // object, a missing list or zero items counts as empty, so a later page
                        // returning a list of size 0 shows the no-more-data message. A null answer
                        // or any other code is an error.
                        if (data != null && 1 == data.getCode() && data.getData() != null && data.getData().getLists() != null && data.getData().getLists().size() > 0) {
                            mView.showloadFollowVideoList(data);
                        } else if (data != null && 1 == data.getCode()) {
                            mView.showloadFollowListEmptyr("没有更多数据");
                        } else {
                            mView.showloadFollowListError();
                        }
                    }
                });
        addSubscrebe(rxSubscription);
    }

    /**
     * Same request shape and three-way branching as the follow feed, except that the error
     * callback also receives a message string.
     */
    @Override
    public void getHotVideoList(String userID, String page, String pageSize) {
        Map<String, String> params = new HashMap<>();
        params.put("user_id", userID);
        params.put("page", page);
        params.put("page_size", pageSize);
        Subscription rxSubscription = HttpCoreEngin.get(context).rxpost("http://app.videoshare.example/api/index/hot_list", FollowVideoList.class, params, true, true, true)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<FollowVideoList>() {
                    @Override
                    public void call(FollowVideoList data) {
                        if (data != null && 1 == data.getCode() && data.getData() != null && data.getData().getLists() != null && data.getData().getLists().size() > 0) {
                            mView.showHotVideoList(data);
                        } else if (data != null && 1 == data.getCode()) {
                            mView.showHotVideoListEmpty("没有更多数据");
                        } else {
                            mView.showHotVideoListError("加载错误");
                        }
                    }
                });
        addSubscrebe(rxSubscription);
    }

    @Override
    public void onReportUser(String userID, String accuseUserID) {
        Map<String, String> params = new HashMap<>();
        params.put("user_id", userID);
        params.put("accuse_user_id", accuseUserID);
        // The view receives the raw answer string, and parsing its code is left to the view.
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
        postForAnswer(context, "http://app.videoshare.example/api/index/report_video", params, new Action1<String>() {
            @Override
            public void call(String data) {
                mView.showReportVideoResult(data);
            }
        });
    }
}
