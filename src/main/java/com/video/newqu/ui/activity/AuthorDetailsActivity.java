/*
 * Shows one author's videos in a two-column grid, loaded through AuthorDetailsPresenter, which
 * reports back through the View methods here. The title comes from the first video's nickname, and
 * tapping a cell opens that video's details. The menu dialog copies the author ID or reports the
 * author; guests are sent to login before a report. The presenter is attached in onCreate and
 * detached in onDestroy.
 */
package com.video.newqu.ui.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.video.newqu.R;
import com.video.newqu.VideoApplication;
import com.video.newqu.adapter.VideoGridListAdapter;
import com.video.newqu.bean.FollowVideoList;
import com.video.newqu.dialog.AboutIntentDialog;
import com.video.newqu.listener.OnItemClickListener;
import com.video.newqu.ui.contract.AuthorDetailsContract;
import com.video.newqu.ui.presenter.AuthorDetailsPresenter;
import com.video.newqu.util.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 作者主页：作者的视频，菜单可复制作者ID或举报作者
 */
public class AuthorDetailsActivity extends AppCompatActivity implements AuthorDetailsContract.View, OnItemClickListener, View.OnClickListener {

    private static final String TAG = AuthorDetailsActivity.class.getSimpleName();
    private String mAuthorID;
    private AuthorDetailsPresenter mAuthorDetailsPresenter;
    private VideoGridListAdapter mVideoListAdapter;
    private TextView mTvTitle;
    private TextView mTvEmpty;

    /**
     * The author ID travels as the author_id extra that onCreate reads back.
     */
    public static void start(Context context, String authorID) {
        Intent intent = new Intent(context, AuthorDetailsActivity.class);
        intent.putExtra("author_id", authorID);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_author_details);
        mAuthorID = getIntent().getStringExtra("author_id");
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.iv_menu).setOnClickListener(this);
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mTvEmpty = (TextView) findViewById(R.id.tv_empty);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        // A GridLayoutManager with span count 2 gives the two-column grid.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        // The adapter starts with no data; rows arrive through showAuthorVideoList.
        mVideoListAdapter = new VideoGridListAdapter(null, this);
        recyclerView.setAdapter(mVideoListAdapter);
        mAuthorDetailsPresenter = new AuthorDetailsPresenter(this);
        // The view is attached before the request, so the presenter has a view to report to.
        mAuthorDetailsPresenter.attachView(this);
        // Requests page 1 with 50 items for this author, sending the login user ID as well.
        mAuthorDetailsPresenter.getAuthorVideoList(VideoApplication.getLoginUserID(), mAuthorID, "1", "50");
    }

    @Override
    public void showAuthorVideoList(FollowVideoList data) {
        // Hides the empty text in case an earlier call showed it.
        mTvEmpty.setVisibility(View.GONE);
        // The page title is the nickname on the first video in the list.
        mTvTitle.setText(data.getData().getLists().get(0).getNickname());
        mVideoListAdapter.setNewData(data.getData().getLists());
    }

    @Override
    public void showAuthorVideoListEmpty(String data) {
        // The presenter's empty message is shown as received.
        mTvEmpty.setText(data);
        mTvEmpty.setVisibility(View.VISIBLE);
    }

    @Override
    public void showAuthorVideoListError(String data) {
        // Load errors only toast; the grid keeps whatever it showed before.
        ToastUtils.shoCenterToast(data);
    }

    @Override
    public void showReportUserResult(String data) {
        // Only the msg field of the report reply is shown. A reply that is not JSON or has no msg
        // only prints the stack trace.
        try {
            JSONObject jsonObject = new JSONObject(data);
            ToastUtils.shoCenterToast(jsonObject.getString("msg"));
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

    @Override
    public void OnItemClick(int position) {
        // position indexes the adapter's current data, the same list the grid is showing.
        FollowVideoList.DataBean.ListsBean listsBean = mVideoListAdapter.getData().get(position);
        VideoDetailsActivity.start(this, listsBean.getVideo_id(), listsBean.getUser_id(), false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_menu:
                openMenu();
                break;
        }
    }

    private void openMenu() {
        // The dialog gets the author ID. Its report, copy and picture callbacks are handled below,
        // and the picture one does nothing here.
        AboutIntentDialog aboutIntentDialog = new AboutIntentDialog(this, 0);
        aboutIntentDialog.setUserID(mAuthorID);
        aboutIntentDialog.setOnMenuClickListenet(new AboutIntentDialog.OnMenuClickListenet() {
            @Override
            public void onReport() {
                // A report needs a logged-in user. Guests get a toast and the login screen, and no
                // report is sent.
                if (VideoApplication.getInstance().getUserData() == null) {
                    ToastUtils.shoCenterToast("举报用户需要登录账号");
                    startActivity(new Intent(AuthorDetailsActivity.this, LoginActivity.class));
                } else {
                    mAuthorDetailsPresenter.onReportUser(VideoApplication.getLoginUserID(), mAuthorID);
                }
            }

            @Override
            public void onCopyString() {
                ClipboardManager clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // The plain-text clip, labelled user_id, holds the raw author ID.
                clipboardManager.setPrimaryClip(ClipData.newPlainText("user_id", mAuthorID));
                ToastUtils.shoCenterToast("已复制ID到剪切板");
            }

            @Override
            public void onPicture() {
            }
        });
        aboutIntentDialog.show();
    }

    @Override
    protected void onDestroy() {
        // Detaches the view from the presenter before the activity is torn down.
        mAuthorDetailsPresenter.detachView();
        super.onDestroy();
    }
}
