/*
 * Callbacks for a tapped author avatar, given the user ID, and for a tapped item, given its
 * position.
 */
package com.video.newqu.listener;

/**
 * 热门列表：点作者头像、点条目
 */
public interface VideoComentClickListener {

    void onAuthorClick(String userID);

    void onItemClick(int position);
}
