/*
 * Shows one video's header (author, post time, play count, styled description, comment count and
 * player) and lets the user post comments from a popup input. onCreate reads the video and author
 * ids from the intent, inflates the header into its container and asks the presenter for the video
 * info. showVideoInfo fills the header and replaces the author id with the one from the server.
 * Sending requires a logged-in user, and a successful result updates the comment count and drops
 * the saved draft. Text left in the popup is kept in mComentDraft for the next opening, and all
 * players are released on every pause.
 */
package com.video.newqu.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.video.newqu.R;
import com.video.newqu.VideoApplication;
import com.video.newqu.bean.VideoInfo;
import com.video.newqu.databinding.VideoDetailsHeaderLayoutBinding;
import com.video.newqu.dialog.InputPopupWindow;
import com.video.newqu.ui.contract.VideoDetailsContract;
import com.video.newqu.ui.presenter.VideoDetailsPresenter;
import com.video.newqu.util.CommonUtils;
import com.video.newqu.util.EditTextTopicSpan;
import com.video.newqu.util.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

/**
 * 视频详情：作者、描述、播放、评论数，底部输入框发表评论
 */
public class VideoDetailsActivity extends AppCompatActivity implements VideoDetailsContract.View, View.OnClickListener, InputPopupWindow.OnInputListener {

    private static final String TAG = VideoDetailsActivity.class.getSimpleName();
    /**
     * Read once from the intent; used for both the info request and each comment post.
     */
    private String mVideoID;
    /**
     * Starts as the id from the intent and is replaced once the video info loads; a tap on the
     * avatar opens this author.
     */
    private String mAuthorID;
    private VideoDetailsPresenter mVideoDetailsPresenter;
    private VideoDetailsHeaderLayoutBinding mHeaderBinding;
    /** 没发出去的评论，下次打开输入框时带上 */
    private String mComentDraft;

    /**
     * When isShowKeyBoard is true, the comment popup opens as soon as the screen is laid out.
     */
    public static void start(Context context, String videoID, String userID, boolean isShowKeyBoard) {
        Intent intent = new Intent(context, VideoDetailsActivity.class);
        intent.putExtra("video_id", videoID);
        intent.putExtra("user_id", userID);
        intent.putExtra("is_show_keyboard", isShowKeyBoard);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_details);
        mVideoID = getIntent().getStringExtra("video_id");
        mAuthorID = getIntent().getStringExtra("user_id");
        // Passing true attaches the inflated header directly to the ll_header container.
        mHeaderBinding = VideoDetailsHeaderLayoutBinding.inflate(getLayoutInflater(), (ViewGroup) findViewById(R.id.ll_header), true);
        mHeaderBinding.ivItemUserIcon.setOnClickListener(this);
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.tv_input).setOnClickListener(this);
        mVideoDetailsPresenter = new VideoDetailsPresenter(this);
        mVideoDetailsPresenter.attachView(this);
        mVideoDetailsPresenter.getVideoInfo(VideoApplication.getLoginUserID(), mVideoID);
        if (getIntent().getBooleanExtra("is_show_keyboard", false)) {
            // 弹窗要等界面显示出来才能弹出
            findViewById(R.id.tv_input).post(new Runnable() {
                @Override
                public void run() {
                    showInputPopupWindow();
                }
            });
        }
    }

    @Override
    public void showVideoInfo(VideoInfo data) {
        VideoInfo.DataBean video = data.getData();
        // From here on, an avatar tap opens the author named by the server rather than the id
        // passed in the intent.
        mAuthorID = video.getUser_id();
        Glide.with(this).load(video.getLogo()).error(R.drawable.iv_mine).into(mHeaderBinding.ivItemUserIcon);
        mHeaderBinding.tvItemUserName.setText(video.getNickname());
        // The server time is in seconds, so it is multiplied by 1000 to get the milliseconds Date
        // expects.
        mHeaderBinding.tvItemTime.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(video.getAdd_time() * 1000)));
        mHeaderBinding.tvItemPlayCount.setText(video.getPlay_times() + "次播放");
        // Highlights topic markers in the description using the app's text-style color.
        mHeaderBinding.videoItemListTitle.setText(EditTextTopicSpan.getTopicStyleContent(video.getDesp(), CommonUtils.getColor(R.color.app_text_style)));
        mHeaderBinding.tvComentCount.setText("评论 " + video.getComment_times());
        // Plays the video in the normal in-page layout, with the description as the player title.
        mHeaderBinding.videoPlayer.setUp(video.getPath(), JCVideoPlayer.SCREEN_LAYOUT_NORMAL, video.getDesp());
        Glide.with(this).load(video.getCover()).error(R.drawable.item_defult).centerCrop().into(mHeaderBinding.videoPlayer.thumbImageView);
    }

    @Override
    public void showVideoInfoError(String data) {
        ToastUtils.shoCenterToast(data);
    }

    @Override
    public void showAddComentResult(String data) {
        // Expects JSON with "msg", "code" and, on success, "data.comment_times". A missing key
        // throws JSONException, which is only logged.
        try {
            JSONObject jsonObject = new JSONObject(data);
            ToastUtils.shoCenterToast(jsonObject.getString("msg"));
            // Only code 1 counts as success. The draft is then dropped and the count shows the
            // server's total; otherwise the draft is kept for the next opening.
            if (1 == jsonObject.getInt("code")) {
                mComentDraft = null;
                mHeaderBinding.tvComentCount.setText("评论 " + jsonObject.getJSONObject("data").getString("comment_times"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showErrorView() {
        ToastUtils.shoCenterToast("网络错误");
    }

    @Override
    public void complete() {
    }

    private void showInputPopupWindow() {
        // A new popup is built on each opening, prefilled with whatever draft the last one left
        // behind.
        InputPopupWindow inputPopupWindow = new InputPopupWindow(this);
        inputPopupWindow.setOnInputListener(this);
        inputPopupWindow.setInputContent(mComentDraft);
        inputPopupWindow.showAtLocation(findViewById(R.id.tv_input), Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void onSendMessage(String content) {
        // Login is checked only at send time. A logged-out user's text is not sent, and the login
        // screen opens instead.
        if (VideoApplication.getInstance().getUserData() == null) {
            ToastUtils.shoCenterToast("评论需要登录账号");
            startActivity(new Intent(this, LoginActivity.class));
            return;
        }
        mVideoDetailsPresenter.addComent(VideoApplication.getLoginUserID(), mVideoID, content);
    }

    @Override
    public void onDismiss(String content) {
        // Whatever the popup held when dismissed, including empty text, becomes the prefill for
        // the next opening.
        mComentDraft = content;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_input:
                showInputPopupWindow();
                break;
            case R.id.iv_item_user_icon:
                AuthorDetailsActivity.start(this, mAuthorID);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // 全屏播放时先退出全屏
        if (JCVideoPlayer.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releases every player on each pause, including when the login screen or an author page
        // is opened from here.
        JCVideoPlayer.releaseAllVideos();
    }

    @Override
    protected void onDestroy() {
        // Detaches before super.onDestroy so the presenter stops calling back into this view.
        mVideoDetailsPresenter.detachView();
        super.onDestroy();
    }
}
