/*
 * Shows the user's works or favourites, either as a grid of covers or as full-width rows. Each
 * row's view type comes from its own ComendVideoItem, not from mItemType, which only records the
 * style the caller asked for. onCreateDefViewHolder picks the layout for that type. convert looks
 * up the video at the same position in mVideoList and hands it to the item's grid or row binder,
 * so the item list and the video list must keep the same length and order.
 */
package com.video.newqu.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.animation.Animation;

import com.video.newqu.R;
import com.video.newqu.bean.FollowVideoList;
import com.video.newqu.comadapter.BaseQuickAdapter;
import com.video.newqu.comadapter.BaseViewHolder;
import com.video.newqu.holder.ComendVideoItem;

import java.util.ArrayList;
import java.util.List;

/**
 * “我的”页面作品、收藏列表：宫格或整行；数据是每行一个 ComendVideoItem，另持有调用方给的同样顺序的视频列表
 */
public class FragmentComendVideoListAdapter extends BaseQuickAdapter<ComendVideoItem, BaseViewHolder> {

    private static final String TAG = FragmentComendVideoListAdapter.class.getSimpleName();
    private static final int TYPE_GRID = 0;
    private static final int TYPE_LIST = 1;
    /**
     * Unlike the follow adapter, this holds the caller's list itself, so addListData also appends
     * to the caller's list and outside changes show up here.
     */
    private List<FollowVideoList.DataBean.ListsBean> mVideoList;
    private final int mScreenWidth;
    private final Animation mFollowAnimation;
    private int mItemType;

    /**
     * itemType：0 宫格，1 整行
     */
    public FragmentComendVideoListAdapter(List<ComendVideoItem> videoItemList, List<FollowVideoList.DataBean.ListsBean> videoList,
                                          int itemType, int screenWidth, Animation followAnimation) {
        super(R.layout.auto_video_list_item, videoItemList);
        mItemType = itemType;
        mScreenWidth = screenWidth;
        mFollowAnimation = followAnimation;
        mVideoList = videoList == null ? new ArrayList<FollowVideoList.DataBean.ListsBean>() : videoList;
    }

    @Override
    protected int getDefItemViewType(int position) {
        // Reads mData, the item list held by the base adapter, so the grid-or-row choice can
        // differ from row to row.
        return mData.get(position).isGridStyle() ? TYPE_GRID : TYPE_LIST;
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        // Grid rows use their own layout; any other type falls back to the layout passed to the
        // super constructor.
        int layoutId = TYPE_GRID == viewType ? R.layout.comend_video_grid_item : mLayoutResId;
        return createBaseViewHolder(LayoutInflater.from(mContext).inflate(layoutId, parent, false));
    }

    @Override
    protected void convert(BaseViewHolder helper, ComendVideoItem item) {
        int position = helper.getLayoutPosition();
        // Rows past the end of the video list are left unbound instead of throwing.
        if (position < 0 || position >= mVideoList.size()) {
            return;
        }
        if (item.isGridStyle()) {
            item.bindGridView(helper, mVideoList.get(position), mScreenWidth);
        } else {
            item.bindView(helper, mVideoList.get(position), mFollowAnimation);
        }
    }

    /**
     * 换成第一页，itemType 同构造
     */
    public void setNewData(List<ComendVideoItem> videoItemList, List<FollowVideoList.DataBean.ListsBean> videoList, int itemType) {
        mItemType = itemType;
        // A null video list is replaced by a new empty list so later appends and lookups never hit
        // null.
        mVideoList = videoList == null ? new ArrayList<FollowVideoList.DataBean.ListsBean>() : videoList;
        setNewData(videoItemList);
    }

    /**
     * 追加一页
     */
    public void addListData(List<ComendVideoItem> videoItemList, List<FollowVideoList.DataBean.ListsBean> videoList) {
        if (videoList != null) {
            mVideoList.addAll(videoList);
        }
        addData(videoItemList);
    }

    public List<FollowVideoList.DataBean.ListsBean> getVideoData() {
        return mVideoList;
    }

    /** 0 宫格，1 整行 */
    public int getItemType() {
        return mItemType;
    }
}
