package com.video.newqu.listener;

public interface FindItemClickListener {
    /**
     * Reports an item tap; the meaning of action is left to the implementer, which is passed the
     * topic ID and list position.
     */
    void onItemClick(String topicID,int position,int action);
}
