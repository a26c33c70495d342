/*
 * Lists the videos under one topic in a two-column grid. The topic text arrives in the intent and
 * serves as both the title and the query. The presenter is attached and asked once for page 1 with
 * 50 items, then answers through the contract callbacks. A loaded list replaces the adapter data
 * and hides the empty text; an empty result shows the message it carries. Tapping an item opens
 * that video's details, read from the adapter's current list.
 */
package com.video.newqu.ui.activity;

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
import com.video.newqu.listener.OnItemClickListener;
import com.video.newqu.ui.contract.TopicVideoListContract;
import com.video.newqu.ui.presenter.TopicVideoListPresenter;
import com.video.newqu.util.ToastUtils;

/**
 * 话题下的视频
 */
public class TopicVideoListActivity extends AppCompatActivity implements TopicVideoListContract.View, OnItemClickListener {

    private static final String TAG = TopicVideoListActivity.class.getSimpleName();
    private TopicVideoListPresenter mTopicVideoListPresenter;
    private VideoGridListAdapter mVideoListAdapter;
    private TextView mTvEmpty;

    /**
     * Puts only the topic text in the intent, under the "topic" key that onCreate reads back.
     */
    public static void start(Context context, String topic, String topicID, String cover, int position) {
        Intent intent = new Intent(context, TopicVideoListActivity.class);
        intent.putExtra("topic", topic);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_topic_video_list);
        String topic = getIntent().getStringExtra("topic");
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ((TextView) findViewById(R.id.tv_title)).setText(topic);
        mTvEmpty = (TextView) findViewById(R.id.tv_empty);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        // Starts with no data; the grid stays blank until showTopicVideoList calls setNewData.
        mVideoListAdapter = new VideoGridListAdapter(null, this);
        recyclerView.setAdapter(mVideoListAdapter);
        mTopicVideoListPresenter = new TopicVideoListPresenter(this);
        mTopicVideoListPresenter.attachView(this);
        // Requests page 1 with a page size of 50, once; nothing in this class asks for later
        // pages.
        mTopicVideoListPresenter.getTopicVideoList(VideoApplication.getLoginUserID(), topic, "1", "50");
    }

    @Override
    public void showTopicVideoList(FollowVideoList data) {
        mTvEmpty.setVisibility(View.GONE);
        // setNewData replaces the whole list rather than appending to it.
        mVideoListAdapter.setNewData(data.getData().getLists());
    }

    @Override
    public void showTopicVideoListEmpty(String data) {
        mTvEmpty.setText(data);
        mTvEmpty.setVisibility(View.VISIBLE);
    }

    @Override
    public void showTopicVideoListError(String data) {
        ToastUtils.shoCenterToast(data);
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
        // The position indexes the adapter's current data, so it matches the cell that was tapped.
        // Passing false opens the details screen without the comment popup.
        FollowVideoList.DataBean.ListsBean listsBean = mVideoListAdapter.getData().get(position);
        VideoDetailsActivity.start(this, listsBean.getVideo_id(), listsBean.getUser_id(), false);
    }

    @Override
    protected void onDestroy() {
        // Detaches before super.onDestroy so the presenter stops calling back into this view.
        mTopicVideoListPresenter.detachView();
        super.onDestroy();
    }
}
