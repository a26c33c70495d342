/*
 * Adds a grid cell binding to VideoItem and reuses its listeners, Activity and works status label.
 * The tab type fixed at construction picks the style through isGridStyle. bindGridView then sizes
 * the cover, loads it and routes taps to onItemClick.
 */
package com.video.newqu.holder;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.video.newqu.R;
import com.video.newqu.bean.FollowVideoList;
import com.video.newqu.comadapter.BaseViewHolder;
import com.video.newqu.listener.TopicClickListener;
import com.video.newqu.listener.VideoOnItemClickListener;

/**
 * “我的”页面作品、收藏列表的一项：tabMenuType 0 为宫格（comend_video_grid_item），其它为整行（同 VideoItem）
 */
public class ComendVideoItem extends VideoItem {

    private static final String TAG = ComendVideoItem.class.getSimpleName();
    private final int mTabMenuType;

    public ComendVideoItem(VideoOnItemClickListener onItemClickListener, ItemCallback itemCallback,
                           TopicClickListener topicClickListener, Activity activity, int itemType, int tabMenuType) {
        super(onItemClickListener, itemCallback, topicClickListener, activity, itemType);
        mTabMenuType = tabMenuType;
    }

    /**
     * Only 0 selects the grid; any other value, negative included, gives false.
     */
    public boolean isGridStyle() {
        return 0 == mTabMenuType;
    }

    /**
     * 宫格一格：封面高度为屏宽的三分之一，点击进详情
     */
    public void bindGridView(final BaseViewHolder helper, FollowVideoList.DataBean.ListsBean data, int screenWidth) {
        ImageView icon = helper.getView(R.id.iv_item_icon);
        // Integer division: a 1080 px screen gives 360 px, and 1081 px also gives 360; the width
        // is left to the layout.
        icon.getLayoutParams().height = screenWidth / 3;
        // Setting the same params object again makes the view request a layout with the new
        // height.
        icon.setLayoutParams(icon.getLayoutParams());
        bindState(helper, data);
        helper.setText(R.id.tv_item_price_count, data.getCollect_times());
        Glide.with(mActivity)
                .load(data.getCover())
                .error(R.drawable.error_big)
                .crossFade()
                .animate(R.anim.item_alpha_in)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .centerCrop()
                .into(icon);
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at tap time, so it follows rows moved after binding.
                mOnItemClickListener.onItemClick(helper.getAdapterPosition());
            }
        });
    }
}
