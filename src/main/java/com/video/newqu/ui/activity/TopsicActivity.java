/*
 * Lets the user pick a topic from a plain text list and hands the chosen topic back to the caller.
 * The presenter loads page 1 of up to 50 topics. showTopicList keeps the topic beans in mTopicList
 * and adds their names to the adapter in the same order, so a row's position maps straight to its
 * bean. A tap puts that bean in the result intent with code 212 and closes the screen.
 */
package com.video.newqu.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.video.newqu.R;
import com.video.newqu.bean.TopicList;
import com.video.newqu.ui.contract.TopsicContract;
import com.video.newqu.ui.presenter.TopsicPresenter;
import com.video.newqu.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 发布时选择话题，选中的话题以 212 和 topic 返回
 */
public class TopsicActivity extends AppCompatActivity implements TopsicContract.View, AdapterView.OnItemClickListener {

    private static final String TAG = TopsicActivity.class.getSimpleName();
    private TopsicPresenter mTopsicPresenter;
    private ArrayAdapter<String> mAdapter;
    /**
     * Must stay index-aligned with the adapter's strings, because onItemClick looks up the bean by
     * row position.
     */
    private List<TopicList.DataBean> mTopicList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_topsic);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ListView listView = (ListView) findViewById(R.id.list_view);
        // The adapter holds only the display names and starts empty; the beans live in mTopicList.
        mAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(this);
        mTopsicPresenter = new TopsicPresenter(this);
        mTopsicPresenter.attachView(this);
        mTopsicPresenter.getTopicList("1", "50");
    }

    @Override
    public void showTopicList(TopicList data) {
        // The list is replaced wholesale. Clearing the adapter and then adding names in list order
        // keeps each row index equal to its bean index.
        mTopicList = data.getData();
        mAdapter.clear();
        for (TopicList.DataBean topic : mTopicList) {
            mAdapter.add(topic.getTopic());
        }
    }

    @Override
    public void showTopicListError(String data) {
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
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent();
        // putExtra accepts a bean only if it is Serializable or Parcelable, and the caller reads
        // it back under the "topic" key.
        intent.putExtra("topic", mTopicList.get(position));
        // The caller tells a picked topic apart by result code 212; leaving through back or the
        // back icon sets no result.
        setResult(212, intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        mTopsicPresenter.detachView();
        super.onDestroy();
    }
}
