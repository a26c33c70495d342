/*
 * Binds each discovery topic to one row: a cover area sized from the screen width, the topic name
 * wrapped in "#", the first video's cover as the large image, and the remaining videos in a nested
 * GridView backed by FindVideoListItemAdapter. Taps on the large cover, the "more" area and the
 * grid cells all go to FindItemClickListener as (video id, row position, child index). Child index
 * 0 is the first video, and grid cell p maps to p + 1, so the child index always points into the
 * topic's full video list.
 */
package com.video.newqu.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.video.newqu.R;
import com.video.newqu.bean.FindVideoListInfo;
import com.video.newqu.comadapter.BaseQuickAdapter;
import com.video.newqu.comadapter.BaseViewHolder;
import com.video.newqu.listener.FindItemClickListener;
import com.video.newqu.util.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页切换-发现
 */

public class FindVideoListAdapter extends BaseQuickAdapter<FindVideoListInfo.DataBean, BaseViewHolder> {


    private final FindItemClickListener findItemClickListener;
    /**
     * Used for the cover-area height and also passed to each nested grid adapter.
     */
    private final int mScreenWidth;

    public FindVideoListAdapter(List<FindVideoListInfo.DataBean> dataBeanList,
                                FindItemClickListener findItemClickListener, int screenWidth) {
        super(R.layout.find_video_list_item, dataBeanList);
        this.findItemClickListener = findItemClickListener;
        mScreenWidth = screenWidth;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final FindVideoListInfo.DataBean item) {
        if (item != null) {
            LinearLayout view = helper.getView(R.id.re_item_icon);
            LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) view.getLayoutParams();
            // The row is half the screen width minus 1dp; if 1dp is 3px, a 1080px screen gives
            // (1080 - 3) / 2 = 538px after integer division.
            linearParams.height = (mScreenWidth - Utils.dip2px(mContext, 1)) / 2;
            linearParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            view.setLayoutParams(linearParams);


            final List<FindVideoListInfo.DataBean.VideosBean> videos = item.getVideos();
            helper.setText(R.id.tv_item_toptitle, "#" + item.getTopic() + "#");

            // When the topic has no videos, the cover image, its click listeners and the grid are
            // left exactly as they were before this call.
            if (videos != null && videos.size() > 0) {
                FindVideoListInfo.DataBean.VideosBean videosBean = videos.get(0);
                Glide.with(mContext)
                        .load(videosBean.getCover())
                        .error(R.drawable.load_err)
                        .crossFade()
                        .animate(R.anim.item_alpha_in)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .centerCrop()
                        .skipMemoryCache(true)
                        .into((ImageView) helper.getView(R.id.iv_item_icon));
                // The group index is the adapter position (the list has no header row). The child
                // index 0 means the large cover, i.e. the first video.
                helper.setOnClickListener(R.id.iv_item_icon, new OnChildTopicClickListener(videosBean.getId(), helper.getAdapterPosition(), 0));
                // The "more" area opens the same first video as the large cover.
                helper.setOnClickListener(R.id.re_item_more, new OnChildTopicClickListener(videosBean.getId(), helper.getAdapterPosition(), 0));


                // Copying first means that removing the cover video below leaves the topic's own
                // list intact; with 5 videos, the grid gets the last 4.
                List<FindVideoListInfo.DataBean.VideosBean> copyVideos = new ArrayList<>();

                for (int i = 0; i < videos.size(); i++) {
                    copyVideos.add(videos.get(i));
                }

                // The first video already appears as the large cover, so it is left out of the
                // grid.
                if (copyVideos != null && copyVideos.size() > 0)
                    copyVideos.remove(0);

                GridView grid_view = helper.getView(R.id.grid_view);
                final FindVideoListItemAdapter findVideoListItemAdapter = new FindVideoListItemAdapter(mContext, copyVideos, 4, mScreenWidth);
                grid_view.setAdapter(findVideoListItemAdapter);

                grid_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Reads the grid adapter's current data at click time, so position indexes
                        // the list without the cover video.
                        List<FindVideoListInfo.DataBean.VideosBean> data = findVideoListItemAdapter.getData();
                        String videoID = data.get(position).getId();
                        // Adding 1 undoes the removed cover: grid cell 2 becomes child 3, which is
                        // videos.get(3) in the full list. The row position is read at click time,
                        // whereas OnChildTopicClickListener stores the one it had when the row was
                        // bound.
                        findItemClickListener.onItemClick(videoID, helper.getAdapterPosition(), position + 1);
                    }
                });


            }
        }


    }


    /**
     * Stores the video id and both indexes when the row is bound and forwards them unchanged on
     * every click.
     */
    private class OnChildTopicClickListener implements View.OnClickListener {
        private final int groupPoistion;
        private final int childPoistion;
        private final String videoID;

        public OnChildTopicClickListener(String videoID, int groupPoistion, int childPoistion) {
            this.groupPoistion = groupPoistion;
            this.childPoistion = childPoistion;
            this.videoID = videoID;
        }

        @Override
        public void onClick(View v) {
            findItemClickListener.onItemClick(videoID, groupPoistion, childPoistion);
        }
    }

}
