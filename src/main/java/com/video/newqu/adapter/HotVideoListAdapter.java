/*
 * Binds each hot-video card. It sets the follow count, with its icon and colour chosen by the
 * is_interest flag, and the author name. It then loads a cover image whose height depends on the
 * item's type string, plus a circular author avatar. A tap on the avatar sends the author's user
 * id to VideoComentClickListener.onAuthorClick, and a tap anywhere else on the card sends the
 * card's position to onItemClick. The listener is called without a null check, so the adapter must
 * be built with a non-null one.
 */
package com.video.newqu.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.video.newqu.R;
import com.video.newqu.bean.FollowVideoList;
import com.video.newqu.comadapter.BaseQuickAdapter;
import com.video.newqu.comadapter.BaseViewHolder;
import com.video.newqu.listener.VideoComentClickListener;
import com.video.newqu.util.CommonUtils;
import com.video.newqu.util.Utils;
import com.video.newqu.view.widget.GlideCircleTransform;

import java.util.List;

/**
 * 热点视频列表
 */

public class HotVideoListAdapter extends BaseQuickAdapter<FollowVideoList.DataBean.ListsBean, BaseViewHolder> {

    public static final String TAG = HotVideoListAdapter.class.getSimpleName();
    private final int mScreenWidth;
    private final VideoComentClickListener videoComentClickListener;

    public HotVideoListAdapter(List<FollowVideoList.DataBean.ListsBean> listsBeanList, int screenWidth, VideoComentClickListener videoComentClickListener) {
        super(R.layout.hot_video_list_item, listsBeanList);
        mScreenWidth = screenWidth;
        this.videoComentClickListener = videoComentClickListener;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final FollowVideoList.DataBean.ListsBean item) {
        helper.setText(R.id.tv_item_follow_count, item.getCollect_times());
        // Only the value 1 shows the followed icon and tips colour; every other value shows the
        // unfollowed style.
        if (1 == item.getIs_interest()) {
            helper.setImageResource(R.id.iv_item_follow, R.drawable.iv_icon_follow_true_small);
            helper.setTextColor(R.id.tv_item_follow_count, CommonUtils.getColor(R.color.tips_color));
        } else {
            helper.setImageResource(R.id.iv_item_follow, R.drawable.iv_icon_follow_pre_small);
            helper.setTextColor(R.id.tv_item_follow_count, CommonUtils.getColor(R.color.common_aaa));
        }
        helper.setText(R.id.tv_item_author_name, item.getNickname());

        ImageView iv_item_icon = helper.getView(R.id.iv_item_icon);
        // This fallback is 106 raw pixels, not dp, and it is used for any type other than "1", "2"
        // or "3".
        int itemHeight = 106;

        // If 1dp is 3px, type "1" gives 318px and type "2" gives 780px. Type "3" on a 1080px
        // screen gives (1080 - 15) / 2 = 532px.
        if (TextUtils.equals("1", item.getType())) {
            itemHeight = Utils.dip2px(mContext, 106);
        } else if (TextUtils.equals("2", item.getType())) {
            itemHeight = Utils.dip2px(mContext, 260);
        } else if (TextUtils.equals("3", item.getType())) {
            itemHeight = (mScreenWidth - Utils.dip2px(mContext, 5)) / 2;
        }
        // The cast needs the image's parent to be a RelativeLayout; any other parent throws
        // ClassCastException.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) iv_item_icon.getLayoutParams();
        layoutParams.height = itemHeight;
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        iv_item_icon.setLayoutParams(layoutParams);

        Glide.with(mContext)
                .load(item.getCover())
                .error(R.drawable.error_big)
                .crossFade()
                .animate(R.anim.item_alpha_in)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .centerCrop()
                .skipMemoryCache(true)
                .into(iv_item_icon);
        // The avatar shows the default profile drawable while loading and on failure, and it is
        // cropped to a circle by GlideCircleTransform.
        Glide.with(mContext)
                .load(item.getLogo())
                .error(R.drawable.iv_mine)
                .placeholder(R.drawable.iv_mine)
                .crossFade()
                .animate(R.anim.item_alpha_in)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .centerCrop()
                .skipMemoryCache(true)
                .transform(new GlideCircleTransform(mContext))
                .into((ImageView) helper.getView(R.id.iv_item_author_icon));

        helper.setOnClickListener(R.id.iv_item_author_icon, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                videoComentClickListener.onAuthorClick(item.getUser_id());
            }
        });
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read when the card is tapped, not when it was bound.
                videoComentClickListener.onItemClick(helper.getPosition());
            }
        });
    }
}
