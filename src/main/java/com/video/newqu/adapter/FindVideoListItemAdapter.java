/*
 * Supplies the small two-column grid of video covers shown beside one topic on the discover page.
 * getCount caps the number of cells at maxCount, and getView reuses or inflates a cell, sizes it
 * square and has Glide load the cover into it.
 */
package com.video.newqu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.video.newqu.R;
import com.video.newqu.bean.FindVideoListInfo;

import java.util.List;

/**
 * 发现页一个话题右侧的小宫格（两列），最多显示 maxCount 个视频封面
 */
public class FindVideoListItemAdapter extends BaseAdapter {

    private static final String TAG = FindVideoListItemAdapter.class.getSimpleName();
    private final Context mContext;
    private final List<FindVideoListInfo.DataBean.VideosBean> mVideoList;
    private final int mMaxCount;
    private final int mScreenWidth;

    public FindVideoListItemAdapter(Context context, List<FindVideoListInfo.DataBean.VideosBean> videoList, int maxCount, int screenWidth) {
        mContext = context;
        mVideoList = videoList;
        mMaxCount = maxCount;
        mScreenWidth = screenWidth;
    }

    @Override
    public int getCount() {
        // A null list gives zero cells; otherwise the count is the smaller of the list size and
        // maxCount, e.g. 7 videos with a cap of 4 shows 4 cells.
        return mVideoList == null ? 0 : Math.min(mVideoList.size(), mMaxCount);
    }

    @Override
    public Object getItem(int position) {
        return mVideoList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated with attachToRoot false so the grid adds the view itself, while the parent
            // still supplies the layout params whose height is set below.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.find_video_grid_item, parent, false);
        }
        // 右半屏两列，每格四分之一屏宽的正方形
        convertView.getLayoutParams().height = mScreenWidth / 4;
        // The image is cached on disk at every size, fades in and is centre-cropped, and the
        // load_err image shows if loading fails. The cell root is cast to ImageView, so the grid
        // item layout's root must be one.
        Glide.with(mContext)
                .load(mVideoList.get(position).getCover())
                .error(R.drawable.load_err)
                .crossFade()
                .animate(R.anim.item_alpha_in)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .centerCrop()
                .into((ImageView) convertView);
        return convertView;
    }

    public List<FindVideoListInfo.DataBean.VideosBean> getData() {
        return mVideoList;
    }
}
