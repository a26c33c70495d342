/*
 * Binds one video row and forwards its taps and activation changes to the callers given at
 * construction. bindView fills the counts, follow icon, topic-linked description, avatar and
 * player with its cover. It then installs click handlers that read the adapter position at tap
 * time but pass the data captured at bind time. The ListItem methods measure how much of a row is
 * on screen and forward setActive and deactivate to ItemCallback when one was supplied. bindState,
 * shared with the grid subclass, shows a status label only for works items.
 */
package com.video.newqu.holder;

import android.app.Activity;
import android.graphics.Rect;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.video.newqu.R;
import com.video.newqu.bean.FollowVideoList;
import com.video.newqu.comadapter.BaseViewHolder;
import com.video.newqu.listener.TopicClickListener;
import com.video.newqu.listener.VideoOnItemClickListener;
import com.video.newqu.util.CommonUtils;
import com.video.newqu.util.EditTextTopicSpan;
import com.video.newqu.view.widget.GlideCircleTransform;
import com.volokh.danylo.visibility_utils.items.ListItem;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

/**
 * 视频列表的一行（auto_video_list_item）：填内容、接按钮；也是可见性计算里的一项，
 * 激活、取消激活交给 ItemCallback
 */
public class VideoItem implements ListItem {

    private static final String TAG = VideoItem.class.getSimpleName();
    /** 我的作品：显示私密、审核状态 */
    public static final int TYPE_WORKS = 1;
    /**
     * Protected; the grid subclass uses this listener and mActivity too.
     */
    protected final VideoOnItemClickListener mOnItemClickListener;
    private final ItemCallback mItemCallback;
    private final TopicClickListener mTopicClickListener;
    protected final Activity mActivity;
    /**
     * Compared with TYPE_WORKS in bindState; any other value only hides the status label.
     */
    protected final int mItemType;

    /**
     * Receives activation changes from setActive and deactivate; it is optional, since both check
     * it for null.
     */
    public interface ItemCallback {
        void onDeactivate(View currentView, int position);

        void onActiveViewChangedActive(View newActiveView, int newActiveViewPosition);
    }

    /**
     * itemType：0 关注流，1 我的作品，2 我收藏的
     */
    public VideoItem(VideoOnItemClickListener onItemClickListener, ItemCallback itemCallback,
                     TopicClickListener topicClickListener, Activity activity, int itemType) {
        mOnItemClickListener = onItemClickListener;
        mItemCallback = itemCallback;
        mTopicClickListener = topicClickListener;
        mActivity = activity;
        mItemType = itemType;
    }

    /**
     * 填一行；点击时按当时的位置回调，data 为这一行的视频
     */
    public void bindView(final BaseViewHolder helper, final FollowVideoList.DataBean.ListsBean data, final Animation followAnimation) {
        helper.setText(R.id.tv_item_user_name, data.getNickname())
                .setText(R.id.tv_item_price_count, data.getCollect_times())
                .setText(R.id.tv_item_coment_count, data.getComment_times())
                .setText(R.id.tv_item_share_count, data.getShare_times())
                .setImageResource(R.id.iv_item_price, 1 == data.getIs_interest()
                        ? R.drawable.iv_icon_follow_true_small : R.drawable.iv_icon_follow_pre_small);
        bindState(helper, data);
        TextView desp = helper.getView(R.id.tv_item_desp);
        // A null description becomes empty text, passed with the topic listener so that topic taps
        // reach mTopicClickListener.
        desp.setText(EditTextTopicSpan.getTopicClickContent(data.getDesp() == null ? "" : data.getDesp(),
                CommonUtils.getColor(R.color.app_text_style), mTopicClickListener));
        // Without LinkMovementMethod the clickable spans render but do not respond to taps.
        desp.setMovementMethod(LinkMovementMethod.getInstance());

        // The avatar shows iv_mine while loading and on failure, cropped to a circle.
        Glide.with(mActivity)
                .load(data.getLogo())
                .error(R.drawable.iv_mine)
                .placeholder(R.drawable.iv_mine)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .transform(new GlideCircleTransform(mActivity))
                .into((ImageView) helper.getView(R.id.iv_item_user_icon));
        JCVideoPlayerStandard player = helper.getView(R.id.video_player);
        // List-mode player with an empty title; setUp only prepares the URL, and nothing here
        // starts playback.
        player.setUp(data.getPath(), JCVideoPlayer.SCREEN_LAYOUT_LIST, "");
        Glide.with(mActivity)
                .load(data.getCover())
                .error(R.drawable.error_big)
                .crossFade()
                .animate(R.anim.item_alpha_in)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .centerCrop()
                .into(player.thumbImageView);

        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnItemClickListener.onItemClick(helper.getAdapterPosition());
            }
        });
        // One listener is shared by the avatar and the name, and both call onItemVisitOtherHome.
        View.OnClickListener authorClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnItemClickListener.onItemVisitOtherHome(helper.getAdapterPosition(), data);
            }
        };
        helper.setOnClickListener(R.id.iv_item_user_icon, authorClick)
                .setOnClickListener(R.id.tv_item_user_name, authorClick)
                .setOnClickListener(R.id.ll_item_price, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The animation is optional; with null the tap still reaches onItemPrice.
                        if (followAnimation != null) {
                            helper.getView(R.id.iv_item_price).startAnimation(followAnimation);
                        }
                        mOnItemClickListener.onItemPrice(helper.getAdapterPosition(), data);
                    }
                })
                .setOnClickListener(R.id.ll_item_coment, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 点评论按钮进详情并弹出键盘
                        mOnItemClickListener.onItemComent(helper.getAdapterPosition(), data, true);
                    }
                })
                .setOnClickListener(R.id.ll_item_share, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mOnItemClickListener.onItemShare(helper.getAdapterPosition(), data);
                    }
                })
                .setOnClickListener(R.id.iv_item_menu, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mOnItemClickListener.onItemMenu(helper.getAdapterPosition(), data);
                    }
                });
    }

    /**
     * 作品页显示作品状态，状态为空或别的页面不显示
     */
    protected void bindState(BaseViewHolder helper, FollowVideoList.DataBean.ListsBean data) {
        String state = TYPE_WORKS == mItemType ? getStateText(data) : "";
        // The text is set even when empty, so a recycled row never keeps a previous item's state.
        helper.setVisible(R.id.tv_item_state, !TextUtils.isEmpty(state))
                .setText(R.id.tv_item_state, state);
    }

    /**
     * 作品状态：私密，或审核中、审核未通过；公开且已通过为空
     */
    private String getStateText(FollowVideoList.DataBean.ListsBean data) {
        // Any is_private value other than "0", null included, counts as private and wins over the
        // review status.
        if (!TextUtils.equals("0", data.getIs_private())) {
            return "私密";
        }
        // Only status "0" and "2" have labels; any other status, null included, gives empty text
        // and a hidden label.
        if (TextUtils.equals("0", data.getStatus())) {
            return "审核中";
        }
        if (TextUtils.equals("2", data.getStatus())) {
            return "审核未通过";
        }
        return "";
    }

    /**
     * view 在屏幕上露出的高度百分比
     */
    @Override
    public int getVisibilityPercents(View view) {
        Rect rect = new Rect();
        int height = view.getHeight();
        // Unmeasured views (height 0) and views wholly off screen return 0, which also avoids
        // dividing by zero.
        if (height <= 0 || !view.getLocalVisibleRect(rect)) {
            return 0;
        }
        // Rounded down: 300 of 400 px visible gives 75, and 399 of 400 gives 99.
        return rect.height() * 100 / height;
    }

    @Override
    public void setActive(View newActiveView, int newActiveViewPosition) {
        // Without a callback, activation is ignored.
        if (mItemCallback != null) {
            mItemCallback.onActiveViewChangedActive(newActiveView, newActiveViewPosition);
        }
    }

    @Override
    public void deactivate(View currentView, int position) {
        // Same null check as setActive; the deactivated position is passed through unchanged.
        if (mItemCallback != null) {
            mItemCallback.onDeactivate(currentView, position);
        }
    }
}
