/*
 * Runs several list adapters inside a Robolectric activity and checks what their bound rows show
 * and what taps report. Most tests go through row, which lays out one RecyclerView at a fixed size
 * and returns a bound view; the import adapter is driven through getView instead. The last test
 * follows BaseQuickAdapter's load-more footer through loading, failure, retry and end, then
 * removes rows down to the empty view.
 */
package com.video.newqu.adapter;

import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.gson.Gson;
import com.video.newqu.R;
import com.video.newqu.bean.FollowVideoList;
import com.video.newqu.bean.UploadVideoInfo;
import com.video.newqu.bean.VideoThbumImfo;
import com.video.newqu.comadapter.BaseQuickAdapter;
import com.video.newqu.listener.OnItemClickListener;
import com.video.newqu.util.CommonUtils;
import com.video.newqu.util.Utils;
import com.yixia.camera.demo.po.Video;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AdaptersTest {

    private AppCompatActivity mActivity;
    /**
     * Created lazily by row and reused across calls within one test; JUnit builds a new test
     * instance per method, so it starts null each time.
     */
    private RecyclerView mRecyclerView;

    @Before
    public void setUp() {
        // setup drives the activity through create, start and resume, so views can attach to a
        // live window.
        mActivity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    /** Lays the adapter out in a list and returns the row at position. */
    private View row(RecyclerView.Adapter adapter, int position) {
        if (mRecyclerView == null) {
            mRecyclerView = new RecyclerView(mActivity);
            mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
            mActivity.setContentView(mRecyclerView);
        }
        // Only a new adapter is attached, so repeated calls with the same adapter just lay it out
        // again.
        if (mRecyclerView.getAdapter() != adapter) {
            mRecyclerView.setAdapter(adapter);
        }
        // A fixed 480x1600 size makes layout repeatable and tall enough to bind every row these
        // tests ask for; a position left unlaid would give a null holder below.
        mRecyclerView.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        mRecyclerView.layout(0, 0, 480, 1600);
        // Idling the main looper runs anything posted during layout, such as load-more callbacks,
        // before the row is read.
        shadowOf(Looper.getMainLooper()).idle();
        return mRecyclerView.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void homeUploadListShowsEachUploadState() {
        List<UploadVideoInfo> uploads = new ArrayList<>();
        // Types 0, 1 and 2 get progress 30, 31 and 32, so each row's text and bar can be told
        // apart.
        for (int type = 0; type <= 2; type++) {
            UploadVideoInfo info = new UploadVideoInfo();
            info.setUploadType(type);
            info.setUploadLocation(30 + type);
            uploads.add(info);
        }
        HomeUploadListAdapter adapter = new HomeUploadListAdapter(uploads);
        final List<UploadVideoInfo> retried = new ArrayList<>();
        adapter.setOnUploadClickListener(new HomeUploadListAdapter.OnUploadClickListener() {
            public void upLoadVideo(UploadVideoInfo item) { retried.add(item); }
            public void deteleVideoTask(UploadVideoInfo item) { }
        });
        // Expected title and title colour, indexed by upload type.
        String[] titles = {"上传失败", "等待中", "正在上传中"};
        int[] colors = {R.color.tips_color, R.color.app_style, R.color.green};
        for (int i = 0; i <= 2; i++) {
            View row = row(adapter, i);
            assertEquals(titles[i], text(row, R.id.tv_item_title));
            assertEquals((30 + i) + "%", text(row, R.id.tv_upload_progress));
            assertEquals(CommonUtils.getColor(colors[i]), ((TextView) row.findViewById(R.id.tv_item_title)).getCurrentTextColor());
            assertEquals(30 + i, ((ProgressBar) row.findViewById(R.id.pb_progress)).getProgress());
            // Only the failed row, type 0, shows the retry icon.
            assertEquals(i == 0 ? View.VISIBLE : View.GONE, row.findViewById(R.id.iv_upload).getVisibility());
        }
        // Tapping retry must hand back that exact row's item through upLoadVideo.
        row(adapter, 0).findViewById(R.id.iv_upload).performClick();
        assertEquals(Arrays.asList(uploads.get(0)), retried);
    }

    @Test
    public void videoThbumListMarksTheSelectedFrame() {
        List<VideoThbumImfo> frames = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            VideoThbumImfo frame = new VideoThbumImfo();
            // The frame files do not exist, so only the selection markup is checked, not the
            // images.
            frame.setVideoframePath("/missing/frame" + i + ".jpg");
            frame.setSelector(i == 1);
            frames.add(frame);
        }
        final List<Integer> clicks = new ArrayList<>();
        VideoThbumListAdapter adapter = new VideoThbumListAdapter(frames, new OnItemClickListener() {
            @Override
            public void OnItemClick(int position) {
                clicks.add(position);
            }
        }, 0);
        assertEquals(View.GONE, row(adapter, 0).findViewById(R.id.re_top_selector).getVisibility());
        View selected = row(adapter, 1);
        assertEquals(View.VISIBLE, selected.findViewById(R.id.re_top_selector).getVisibility());
        // The selected cell's background is widened to 120dp.
        assertEquals(Utils.dip2px(mActivity, 120), selected.findViewById(R.id.re_bg).getLayoutParams().width);
        // A tap on the whole row reports its adapter position.
        selected.performClick();
        assertEquals(Arrays.asList(1), clicks);
    }

    /** A type "3" cover is a square half the screen wide, less 5dp. */
    @Test
    public void testAdapter2SizesASquareCover() {
        // Gson fills the type field straight from JSON, so no setter is needed.
        FollowVideoList.DataBean.ListsBean item = new Gson().fromJson("{\"type\":\"3\"}", FollowVideoList.DataBean.ListsBean.class);
        View cell = row(new TestAdapter2(mActivity, Arrays.asList(item)), 0);
        // Integer division: a 480px screen with 5dp at density 1 gives (480 - 5) / 2 = 237.
        int expected = (Utils.getScreenWidth(mActivity) - Utils.dip2px(mActivity, 5)) / 2;
        assertEquals(expected, cell.findViewById(R.id.iv_item_icon).getLayoutParams().height);
    }

    @Test
    public void importVideoSelectionSizesAndFillsACell() {
        Video video = new Video();
        video.url = "/sdcard/a.mp4";
        // 65000 ms is 65 seconds, which should show as "01:05".
        video.duration = 65000;
        // faild should make the cell show the load_err placeholder.
        video.faild = true;
        ImportVideoSelectionAdapter adapter = new ImportVideoSelectionAdapter(mActivity, new ArrayList<>(Arrays.asList(video)));
        // This adapter is driven through getView with a throwaway parent rather than through row.
        View cell = adapter.getView(0, null, new LinearLayout(mActivity));
        // Three cells across with 30dp taken out: at 480px and density 1, (480 - 30) / 3 is 150.
        int expected = (Utils.getScreenWidth(mActivity) - Utils.dip2px(mActivity, 30)) / 3;
        assertEquals(expected, cell.findViewById(R.id.re_item_icon).getLayoutParams().height);
        assertEquals("01:05", text(cell, R.id.tv_duration));
        ImageView icon = (ImageView) cell.findViewById(R.id.iv_item_icon);
        assertEquals(R.drawable.load_err, shadowOf(icon.getDrawable()).getCreatedFromResId());
        // Passing the cell back as convertView must return it unchanged, which shows the view is
        // reused.
        assertSame(cell, adapter.getView(0, cell, null));
    }

    /** Footer asks for more once, shows fail (tap retries) and end (no more asks); empty view after the last remove. */
    @Test
    public void baseQuickAdapterLoadMoreStatesEmptyViewAndRemove() {
        List<UploadVideoInfo> data = new ArrayList<>();
        data.add(new UploadVideoInfo());
        data.add(new UploadVideoInfo());
        // Two rows plus the load-more footer at position 2.
        HomeUploadListAdapter adapter = new HomeUploadListAdapter(data);
        View emptyView = new View(mActivity);
        adapter.setEmptyView(emptyView);
        // An array lets the anonymous listener increase the count.
        final int[] requests = {0};
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                requests[0]++;
            }
        });
        assertEquals("正在加载...", text(row(adapter, 2), R.id.tv_load_more));
        assertEquals(3, adapter.getItemCount());
        // Binding the footer asked for more exactly once.
        assertEquals(1, requests[0]);

        adapter.loadMoreFail();
        View footer = row(adapter, 2);
        assertEquals("加载失败，点击重试", text(footer, R.id.tv_load_more));
        // Tapping the failed footer retries; the layout that follows brings the count to 2.
        footer.performClick();
        row(adapter, 0);
        assertEquals(2, requests[0]);

        adapter.loadMoreEnd();
        assertEquals("没有更多了", text(row(adapter, 2), R.id.tv_load_more));
        // Re-enabling after the end state and laying out again must not ask again, so the count
        // stays at 2.
        adapter.setEnableLoadMore(true);
        row(adapter, 0);
        assertEquals(2, requests[0]);

        UploadVideoInfo second = data.get(1);
        adapter.remove(0);
        // Removing position 0 moves the old second item to the front.
        assertSame(second, adapter.getData().get(0));
        adapter.remove(0);
        row(adapter, 0);
        // With no data left, the single item is the empty view, not a footer.
        assertEquals(1, adapter.getItemCount());
        assertEquals(BaseQuickAdapter.EMPTY_VIEW, adapter.getItemViewType(0));
        // The empty view sits inside a container that is itself the row, so its grandparent is the
        // RecyclerView.
        assertSame(mRecyclerView, ((View) emptyView.getParent()).getParent());
    }
}
