package com.video.newqu.listener;

public interface FindItemClickListener {
    /**
     * Reports an item tap; the meaning of action is left to the implementer, which is passed the
     * video ID and list position.
     */
    void onItemClick(String videoID,int position,int action);
}
