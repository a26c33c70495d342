/*
 * A RelativeLayout with no behaviour of its own beyond the two standard constructors.
 */
package com.video.newqu.view.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * 视频详情头部的作者栏（头像、名字、时间、关注）；调用方只用到它装这些控件
 */
public class VideoGroupRelativeLayout extends RelativeLayout {

    private static final String TAG = VideoGroupRelativeLayout.class.getSimpleName();

    public VideoGroupRelativeLayout(Context context) {
        super(context);
    }

    /**
     * This is the constructor layout inflation uses, passing the XML attributes through.
     */
    public VideoGroupRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
