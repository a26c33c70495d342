/*
 * Toggles the visibility of the ll_facechoose view found inside this layout; apart from that it
 * behaves as a plain RelativeLayout.
 */
package com.video.newqu.view.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.video.newqu.R;

/**
 * 输入框和表情面板（ll_facechoose）的容器
 */
public class FaceRelativeLayout extends RelativeLayout {

    private static final String TAG = FaceRelativeLayout.class.getSimpleName();

    public FaceRelativeLayout(Context context) {
        super(context);
    }

    public FaceRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 表情面板显示时隐藏，隐藏时显示
     */
    public void switchShowState() {
        // findViewById searches this layout's subtree; if that child is not there, the call does
        // nothing.
        View faceChoose = findViewById(R.id.ll_facechoose);
        if (faceChoose != null) {
            // Only VISIBLE becomes GONE; GONE or INVISIBLE becomes VISIBLE.
            faceChoose.setVisibility(faceChoose.getVisibility() == VISIBLE ? GONE : VISIBLE);
        }
    }
}
