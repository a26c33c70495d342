/*
 * Loads one video's details for a user and posts a new comment on it. The details request parses a
 * VideoInfo on the main thread and chooses among success, an error carrying the server's message,
 * and a generic error view. The comment goes through postForAnswer, and its raw answer string is
 * passed straight to the view.
 */
package com.video.newqu.ui.presenter;

import android.content.Context;

import com.kk.securityhttp.engin.HttpCoreEngin;
import com.video.newqu.base.RxPresenter;
import com.video.newqu.bean.VideoInfo;
import com.video.newqu.ui.contract.VideoDetailsContract;

import java.util.HashMap;
import java.util.Map;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * 视频详情：视频信息、发表评论
 */
public class VideoDetailsPresenter extends RxPresenter<VideoDetailsContract.View> implements VideoDetailsContract.Presenter<VideoDetailsContract.View> {

    private static final String TAG = VideoDetailsPresenter.class.getSimpleName();
    private final Context context;

    public VideoDetailsPresenter(Context context) {
        this.context = context;
    }

    @Override
    public void getVideoInfo(String userID, String videoID) {
        Map<String, String> params = new HashMap<>();
        params.put("user_id", userID);
        params.put("video_id", videoID);
        Subscription rxSubscription = HttpCoreEngin.get(context).rxpost("http://app.videoshare.example/api/index/video_info", VideoInfo.class, params, true, true, true)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<VideoInfo>() {
                    @Override
                    public void call(VideoInfo data) {
                        // A non-null answer that is not code 1, or code 1 without data, shows the
                        // server's own msg. Only a null answer falls back to showErrorView.
                        if (data != null && 1 == data.getCode() && data.getData() != null) {
                            mView.showVideoInfo(data);
                        } else if (data != null) {
                            mView.showVideoInfoError(data.getMsg());
                        } else {
                            mView.showErrorView();
                        }
                    }
                });
        addSubscrebe(rxSubscription);
    }

    @Override
    public void addComent(String userID, String videoID, String comment) {
        Map<String, String> params = new HashMap<>();
        params.put("user_id", userID);
        params.put("video_id", videoID);
        // The comment text is sent exactly as given, with no trimming or empty check here, so the
        // caller must validate it.
        params.put("comment", comment);
        postForAnswer(context, "http://app.videoshare.example/api/index/add_comment", params, new Action1<String>() {
            @Override
            public void call(String data) {
                mView.showAddComentResult(data);
            }
        });
    }
}
