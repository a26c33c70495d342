/*
 * Extracts frames from a video and lets the user choose one as the cover. onCreate starts frame
 * extraction on a long-running pool, and the worker posts the result back to the UI thread. On
 * failure the screen closes; otherwise it builds a horizontal strip and a zoom pager over the same
 * list. The two stay in step: tapping a strip item pages the pager, and the pager's scroll
 * callback moves the selection flag and scrolls the strip. mSelectPosition indexes mThbumList and
 * starts at 0, matching the first frame being marked selected.
 */
package com.video.newqu.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.google.gson.Gson;
import com.video.newqu.R;
import com.video.newqu.adapter.VideoThbumListAdapter;
import com.video.newqu.bean.MoiveInfo;
import com.video.newqu.bean.VideoThbumImfo;
import com.video.newqu.listener.OnItemClickListener;
import com.video.newqu.manager.ThreadManager;
import com.video.newqu.util.Logger;
import com.video.newqu.util.MediaDecoder;
import com.video.newqu.util.ToastUtils;
import com.video.newqu.view.layout.VideoThbumZoomTransViewPager;
import com.yixia.videoeditor.adapter.UtilityAdapter;

import java.util.List;

/**
 * 选择视频封面：每秒截一帧，选中的帧以 109 和 videoDrameData 返回
 */
public class VideoThbumSelectorActivity extends AppCompatActivity implements OnItemClickListener, View.OnClickListener {

    private static final String TAG = VideoThbumSelectorActivity.class.getSimpleName();
    private String mVideoPath;
    /**
     * Stays null until frames arrive; the submit button checks this before building a result.
     */
    private List<VideoThbumImfo> mThbumList;
    /**
     * Defaults to 0, which matches the first frame that setThbumData marks selected.
     */
    private int mSelectPosition;
    private VideoThbumListAdapter mThbumListAdapter;
    private VideoThbumZoomTransViewPager mZoomTransViewPager;
    private RecyclerView mRecyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_thbum_selector);
        mVideoPath = getIntent().getStringExtra("video_path");
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.tv_submit).setOnClickListener(this);
        mZoomTransViewPager = (VideoThbumZoomTransViewPager) findViewById(R.id.video_zoom_pager);
        mRecyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // Frame extraction runs off the UI thread; onDestroy cancels the same runnable on the same
        // pool.
        ThreadManager.getInstance().createLongPool().execute(mDecodeRunnable);
    }

    /**
     * 截帧耗时，放在子线程
     */
    private Runnable mDecodeRunnable = new Runnable() {
        @Override
        public void run() {
            List<VideoThbumImfo> thbumList = null;
            // Any exception leaves the list null, which then follows the same path as an empty
            // result.
            try {
                thbumList = MediaDecoder.getBitmapsFromVideo(mVideoPath);
            } catch (Exception e) {
                Logger.e(TAG, "getBitmapsFromVideo: " + e);
            }
            // Copied into a final local so the UI-thread runnable can read it.
            final List<VideoThbumImfo> result = thbumList;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Both a null and an empty list show a toast and close the screen. A list with
                    // frames is applied only if the activity is not already finishing.
                    if (result == null || result.isEmpty()) {
                        ToastUtils.shoCenterToast("获取视频封面失败");
                        finish();
                    } else if (!isFinishing()) {
                        setThbumData(result);
                    }
                }
            });
        }
    };

    private void setThbumData(List<VideoThbumImfo> thbumList) {
        mThbumList = thbumList;
        // The list is non-empty here, so index 0 exists; marking it matches mSelectPosition's
        // starting value of 0.
        mThbumList.get(0).setSelector(true);
        // The cell shape is worked out once here and passed to the strip adapter.
        mThbumListAdapter = new VideoThbumListAdapter(mThbumList, this, getVideoFromType());
        mRecyclerView.setAdapter(mThbumListAdapter);
        mZoomTransViewPager.setData(mThbumList);
        mZoomTransViewPager.setOnItemScrollListener(new VideoThbumZoomTransViewPager.OnItemScrollListener() {
            @Override
            public void onScrolled(int position) {
                selectThbum(position);
            }
        });
    }

    /**
     * 缩略图格子的形状：0 横屏，1 竖屏，2 方形
     */
    private int getVideoFromType() {
        // Runs the FFmpeg info query on the UI thread. An empty reply falls back to 2, the square
        // shape.
        String info = UtilityAdapter.FFmpegVideoGetInfo(mVideoPath);
        if (TextUtils.isEmpty(info)) {
            return 2;
        }
        MoiveInfo moiveInfo = new Gson().fromJson(info, MoiveInfo.class);
        // For example, 1280×720 returns 0, 720×1280 returns 1, and 720×720 falls through to 2.
        if (moiveInfo.getWidth() > moiveInfo.getHeight()) {
            return 0;
        }
        return moiveInfo.getWidth() < moiveInfo.getHeight() ? 1 : 2;
    }

    private void selectThbum(int position) {
        // The old flag is cleared before the new one is set, so exactly one frame is flagged, even
        // when both positions are the same. notifyDataSetChanged then redraws the whole strip.
        mThbumList.get(mSelectPosition).setSelector(false);
        mThbumList.get(position).setSelector(true);
        mSelectPosition = position;
        mThbumListAdapter.notifyDataSetChanged();
        mRecyclerView.scrollToPosition(position);
    }

    @Override
    public void OnItemClick(int position) {
        // 大图翻到同一帧，翻页时选中这一格
        ((ViewPager) mZoomTransViewPager.findViewById(R.id.video_pager)).setCurrentItem(position);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_submit:
                // If frames have not loaded yet, submit just closes the screen and the caller
                // receives no result data.
                if (mThbumList != null) {
                    Intent intent = new Intent();
                    // The selected frame bean goes back under "videoDrameData" with result code
                    // 109, so it must be Serializable or Parcelable.
                    intent.putExtra("videoDrameData", mThbumList.get(mSelectPosition));
                    setResult(109, intent);
                }
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Asks the same pool to cancel the decode runnable submitted in onCreate.
        ThreadManager.getInstance().createLongPool().cancel(mDecodeRunnable);
        // Lets the zoom pager release its own resources.
        mZoomTransViewPager.onDestory();
        super.onDestroy();
    }
}
