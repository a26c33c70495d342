/*
 * Binds each notification message to a row showing the sender name, the title, an unread dot, the
 * content with clickable topics, a round avatar and, when present, a video cover. Long presses on
 * the row container go through the base adapter's child long-click mechanism. A plain tap on the
 * whole row passes the row's adapter position to the OnItemClickListener given at construction.
 */
package com.video.newqu.adapter;

import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.video.newqu.R;
import com.video.newqu.bean.NotifactionMessageInfo;
import com.video.newqu.comadapter.BaseQuickAdapter;
import com.video.newqu.comadapter.BaseViewHolder;
import com.video.newqu.listener.OnItemClickListener;
import com.video.newqu.listener.TopicClickListener;
import com.video.newqu.util.CommonUtils;
import com.video.newqu.util.EditTextTopicSpan;
import com.video.newqu.view.widget.GlideCircleTransform;

import java.util.List;

/**
 * 消息列表：未读的有红点；长按一行回调列表上的 OnItemChildLongClickListener，点击回调 OnItemClickListener
 */
public class MessageListAdapter extends BaseQuickAdapter<NotifactionMessageInfo, BaseViewHolder> {

    private static final String TAG = MessageListAdapter.class.getSimpleName();
    private final TopicClickListener mTopicClickListener;
    private final OnItemClickListener mOnItemClickListener;

    public MessageListAdapter(List<NotifactionMessageInfo> data, TopicClickListener topicClickListener, OnItemClickListener onItemClickListener) {
        super(R.layout.message_list_item, data);
        mTopicClickListener = topicClickListener;
        mOnItemClickListener = onItemClickListener;
    }

    @Override
    protected void convert(final BaseViewHolder helper, NotifactionMessageInfo item) {
        helper.setText(R.id.tv_item_user_name, item.getNickname())
                .setText(R.id.tv_item_title, item.getTitle())
                .setVisible(R.id.view_unread, !item.getIsRead())
                .addOnLongClickListener(R.id.re_item);
        TextView content = helper.getView(R.id.tv_item_content);
        // A null content becomes an empty string before the topic spans are built; the spans take
        // the app text colour and call mTopicClickListener when tapped.
        content.setText(EditTextTopicSpan.getTopicClickContent(item.getContent() == null ? "" : item.getContent(),
                CommonUtils.getColor(R.color.app_text_style), mTopicClickListener));
        // LinkMovementMethod is needed for taps on the topic spans to reach their click handlers.
        content.setMovementMethod(LinkMovementMethod.getInstance());
        // The avatar is cropped to a circle and shows the iv_mine image both while loading and on
        // failure.
        Glide.with(mContext)
                .load(item.getLogo())
                .error(R.drawable.iv_mine)
                .placeholder(R.drawable.iv_mine)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .transform(new GlideCircleTransform(mContext))
                .into((ImageView) helper.getView(R.id.iv_item_user_icon));
        ImageView cover = helper.getView(R.id.iv_item_icon);
        // 关注类消息没有视频封面
        helper.setVisible(R.id.iv_item_icon, !TextUtils.isEmpty(item.getCover()));
        // Glide is called only when there is a cover, so a null or empty cover leaves the hidden
        // view untouched.
        if (!TextUtils.isEmpty(item.getCover())) {
            Glide.with(mContext)
                    .load(item.getCover())
                    .error(R.drawable.load_err)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .centerCrop()
                    .into(cover);
        }
        // A fresh listener is set on each bind. getAdapterPosition is read at tap time, so the
        // position stays correct after rows move. With a null listener the tap does nothing.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.OnItemClick(helper.getAdapterPosition());
                }
            }
        });
    }
}
