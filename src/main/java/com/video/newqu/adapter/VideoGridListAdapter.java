/*
 * Binds each video on an author's page or a topic page to a grid cell showing its description and
 * its centre-cropped cover, with item_defult shown when loading fails. A tap on a cell reports the
 * cell's adapter position to the listener given at construction.
 */
package com.video.newqu.adapter;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.video.newqu.R;
import com.video.newqu.bean.FollowVideoList;
import com.video.newqu.comadapter.BaseQuickAdapter;
import com.video.newqu.comadapter.BaseViewHolder;
import com.video.newqu.listener.OnItemClickListener;

import java.util.List;

/**
 * 作者主页和话题页的视频格子：封面和描述
 */
public class VideoGridListAdapter extends BaseQuickAdapter<FollowVideoList.DataBean.ListsBean, BaseViewHolder> {

    private static final String TAG = VideoGridListAdapter.class.getSimpleName();
    private final OnItemClickListener mOnItemClickListener;

    public VideoGridListAdapter(List<FollowVideoList.DataBean.ListsBean> data, OnItemClickListener onItemClickListener) {
        super(R.layout.video_grid_list_item, data);
        mOnItemClickListener = onItemClickListener;
    }

    @Override
    protected void convert(final BaseViewHolder helper, FollowVideoList.DataBean.ListsBean item) {
        helper.setText(R.id.tv_item_desp, item.getDesp());
        Glide.with(mContext).load(item.getCover()).error(R.drawable.item_defult).centerCrop()
                .into((ImageView) helper.getView(R.id.iv_item_cover));
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read when the tap happens, so it stays correct after data
                // changes. The listener must not be null, since it is called without a check.
                mOnItemClickListener.OnItemClick(helper.getAdapterPosition());
            }
        });
    }
}
