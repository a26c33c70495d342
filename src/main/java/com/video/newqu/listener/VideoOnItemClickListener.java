/*
 * Actions on one video list item: open, like, comment, share, menu, author page, follow and nested
 * comment. Every action gets the data position. All actions except the plain item click also get
 * that item's data bean, so the implementer does not need to look it up again.
 */
package com.video.newqu.listener;

import com.video.newqu.bean.FollowVideoList;

/**
 * 视频列表条目上的各个按钮，position 为数据位置
 */
public interface VideoOnItemClickListener {

    void onItemClick(int position);

    /** 收藏（喜欢） */
    void onItemPrice(int position, FollowVideoList.DataBean.ListsBean data);

    void onItemComent(int position, FollowVideoList.DataBean.ListsBean data, boolean isShowKeyBoard);

    void onItemShare(int position, FollowVideoList.DataBean.ListsBean data);

    void onItemMenu(int position, FollowVideoList.DataBean.ListsBean data);

    /** 进入作者主页 */
    void onItemVisitOtherHome(int position, FollowVideoList.DataBean.ListsBean data);

    void onItemFollow(int position, FollowVideoList.DataBean.ListsBean data);

    void onItemChildComent(int position, FollowVideoList.DataBean.ListsBean data, boolean isShowKeyBoard);
}
