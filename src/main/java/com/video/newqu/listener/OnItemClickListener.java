/*
 * Callback for a tapped list item, given its position in the data.
 */
package com.video.newqu.listener;

/**
 * 列表条目点击，position 为数据位置
 */
public interface OnItemClickListener {

    void OnItemClick(int position);
}
