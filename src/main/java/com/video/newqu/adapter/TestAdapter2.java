/*
 * A RecyclerView adapter that lays out followed-video covers in a two-column waterfall.
 * onBindViewHolder picks the cover height from the item's type string and guesses from the item
 * view's current X position whether it sits in the left or right column to set the icon
 * container's width. Glide then loads the cover into the resized image. The list is held by
 * reference and replaced through setNewData.
 */
package com.video.newqu.adapter;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.video.newqu.R;
import com.video.newqu.bean.FollowVideoList;
import com.video.newqu.util.Utils;

import java.util.List;

public class TestAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final LayoutInflater mLayoutInflater;
    private List<FollowVideoList.DataBean.ListsBean> listsBeanList;

    private final FragmentActivity activity;
    private final int mScreenWidth;

    public TestAdapter2(FragmentActivity activity, List<FollowVideoList.DataBean.ListsBean> listsBeanList) {
        this.activity = activity;
        this.listsBeanList = listsBeanList;
        mLayoutInflater = LayoutInflater.from(activity);
        // Screen width is captured once and drives both the type "3" height and the column widths.
        mScreenWidth = Utils.getScreenWidth(activity);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        // The item is inflated without a parent, so RecyclerView applies its own default layout
        // params to the root.
        final View inflate = mLayoutInflater.inflate(R.layout.hot_video_list_item, null);
        return new ViewHolder1(inflate);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates ViewHolder1.
        ViewHolder1 holder1 = (ViewHolder1) holder;
        FollowVideoList.DataBean.ListsBean listsBean = listsBeanList.get(position);
        // If the type is not "1", "2" or "3", this value is used as raw pixels with no dp
        // conversion.
        int height = 106;
        if (TextUtils.equals("1", listsBean.getType())) {
            height = Utils.dip2px(activity, 106);
        } else if (TextUtils.equals("2", listsBean.getType())) {
            height = Utils.dip2px(activity, 260);
        } else if (TextUtils.equals("3", listsBean.getType())) {
            // Type "3" is as tall as half the screen width less 5dp.
            height = (mScreenWidth - Utils.dip2px(activity, 5)) / 2;
        }
        RelativeLayout.LayoutParams imageViewParams = (RelativeLayout.LayoutParams) holder1.icon.getLayoutParams();
        imageViewParams.height = height;
        imageViewParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        holder1.icon.setLayoutParams(imageViewParams);

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder1.mIconLayout.getLayoutParams();
        // The column is inferred from getX() at bind time. With W = 1080 and X = 0 the center is
        // 270, so the item counts as left. With X = 540 it is 810, so it counts as right. If X is
        // exactly W/4 (270), the center is 540 and neither branch runs, so the width keeps its
        // previous value.
        final int itemCenterPx = (int) (holder1.itemView.getX() + mScreenWidth / 4);
        if (itemCenterPx > 0 && itemCenterPx < mScreenWidth / 2) {
            Log.d("TAG", "convert: left,itemCenterPx===>" + itemCenterPx + ",X==>>" + holder1.itemView.getX());
            // 左半屏显示，流瀑布左边的Item
            params.width = mScreenWidth / 2 - 20;
        }
        if (itemCenterPx > holder1.itemView.getX() && itemCenterPx > mScreenWidth / 2) {
            Log.d("TAG", "convert: right=,itemCenterPx===>" + itemCenterPx + ",X==>>" + holder1.itemView.getX());
            // 右半屏显示，流瀑布右边的Item
            params.width = (mScreenWidth / 2);
        }
        Log.d("TAG", "convert: ---------------------------------end---------------------------------");
        holder1.mIconLayout.setLayoutParams(params);
        // The cover skips the memory cache but is cached on disk, fades in with item_alpha_in, and
        // falls back to error_big when loading fails.
        Glide.with(activity)
                .load(listsBean.getCover())
                .error(R.drawable.error_big)
                .crossFade()
                .animate(R.anim.item_alpha_in)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .centerCrop()
                .skipMemoryCache(true)
                .into(holder1.icon);

    }


    @Override
    public int getItemCount() {
        // A null list yields zero items.
        return listsBeanList == null ? 0 : listsBeanList.size();
    }

    public void setNewData(List<FollowVideoList.DataBean.ListsBean> listsBeans) {
        // Only the reference changes; the caller must notify the adapter.
        this.listsBeanList = listsBeans;
    }

    private class ViewHolder1 extends RecyclerView.ViewHolder {
        private LinearLayout mIconLayout;
        private ImageView icon;

        public ViewHolder1(View inflate) {
            super(inflate);
            mIconLayout = (LinearLayout) inflate.findViewById(R.id.ll_item_icon);
            icon = (ImageView) inflate.findViewById(R.id.iv_item_icon);
        }
    }

}
