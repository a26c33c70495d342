package com.video.newqu.comadapter;

import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.video.newqu.R;
import com.video.newqu.adapter.HomeUploadListAdapter;
import com.video.newqu.bean.UploadVideoInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BaseQuickAdapterTest {

    private RecyclerView mRecyclerView;
    private int mRequests;

    private void layout() {
        mRecyclerView.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        mRecyclerView.layout(0, 0, 480, 1600);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String footerText(BaseQuickAdapter adapter) {
        View footer = mRecyclerView.findViewHolderForAdapterPosition(adapter.getData().size()).itemView;
        return ((TextView) footer.findViewById(R.id.tv_load_more)).getText().toString();
    }

    /** Footer asks for more once, shows fail (tap retries) and end (no more asks); empty view after the last remove. */
    @Test
    public void loadMoreStatesEmptyViewAndRemove() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        mRecyclerView = new RecyclerView(activity);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        activity.setContentView(mRecyclerView);
        List<UploadVideoInfo> data = new ArrayList<>();
        data.add(new UploadVideoInfo());
        data.add(new UploadVideoInfo());
        HomeUploadListAdapter adapter = new HomeUploadListAdapter(data);
        View emptyView = new View(activity);
        adapter.setEmptyView(emptyView);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                mRequests++;
            }
        });
        mRecyclerView.setAdapter(adapter);
        layout();
        assertEquals(3, adapter.getItemCount());
        assertEquals(1, mRequests);
        assertEquals("正在加载...", footerText(adapter));

        adapter.loadMoreFail();
        layout();
        assertEquals("加载失败，点击重试", footerText(adapter));
        mRecyclerView.findViewHolderForAdapterPosition(2).itemView.performClick();
        layout();
        assertEquals(2, mRequests);

        adapter.loadMoreEnd();
        layout();
        assertEquals("没有更多了", footerText(adapter));
        adapter.setEnableLoadMore(true);
        layout();
        assertEquals(2, mRequests);

        UploadVideoInfo second = data.get(1);
        adapter.remove(0);
        assertSame(second, adapter.getData().get(0));
        adapter.remove(0);
        layout();
        assertEquals(1, adapter.getItemCount());
        assertEquals(BaseQuickAdapter.EMPTY_VIEW, adapter.getItemViewType(0));
        assertSame(mRecyclerView, ((View) emptyView.getParent()).getParent());
    }
}
