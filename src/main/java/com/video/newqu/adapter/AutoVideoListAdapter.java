/*
 * Feeds the follow feed's RecyclerView: each row holds a VideoItem that binds itself, and a
 * parallel list of video records holds the data shown at the same index. Both lists must grow in
 * step. setNewListData replaces them together and addListData appends one page to each, so row n
 * is bound with video n.
 */
package com.video.newqu.adapter;

import android.view.animation.Animation;

import com.video.newqu.R;
import com.video.newqu.bean.FollowVideoList;
import com.video.newqu.comadapter.BaseQuickAdapter;
import com.video.newqu.comadapter.BaseViewHolder;
import com.video.newqu.holder.VideoItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 关注流：数据是每行一个 VideoItem，另存一份同样顺序的视频列表（累积所有已加载的页）
 */
public class AutoVideoListAdapter extends BaseQuickAdapter<VideoItem, BaseViewHolder> {

    private static final String TAG = AutoVideoListAdapter.class.getSimpleName();
    /**
     * Kept as the adapter's own copy, so later changes to the caller's list do not reach it;
     * getVideoList exposes this copy.
     */
    private final List<FollowVideoList.DataBean.ListsBean> mVideoList = new ArrayList<>();
    private final Animation mFollowAnimation;

    public AutoVideoListAdapter(List<VideoItem> videoItemList, List<FollowVideoList.DataBean.ListsBean> videoList, Animation followAnimation) {
        super(R.layout.auto_video_list_item, videoItemList);
        mFollowAnimation = followAnimation;
        if (videoList != null) {
            mVideoList.addAll(videoList);
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, VideoItem item) {
        int position = helper.getLayoutPosition();
        // A row whose position has no matching video is left unbound, so a length mismatch between
        // the two lists skips rows instead of throwing.
        if (position >= 0 && position < mVideoList.size()) {
            item.bindView(helper, mVideoList.get(position), mFollowAnimation);
        }
    }

    /**
     * 换成第一页：条目和视频一一对应
     */
    public void setNewListData(List<VideoItem> videoItemList, List<FollowVideoList.DataBean.ListsBean> videoList) {
        mVideoList.clear();
        if (videoList != null) {
            mVideoList.addAll(videoList);
        }
        setNewData(videoItemList);
    }

    /**
     * 追加一页
     */
    public void addListData(List<VideoItem> videoItemList, List<FollowVideoList.DataBean.ListsBean> videoList) {
        if (videoList != null) {
            mVideoList.addAll(videoList);
        }
        addData(videoItemList);
    }

    public List<FollowVideoList.DataBean.ListsBean> getVideoList() {
        return mVideoList;
    }
}
