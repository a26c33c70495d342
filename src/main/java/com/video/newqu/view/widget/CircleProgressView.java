/*
 * Draws a progress ring with a faint full track, a coloured arc for the value, and the percentage
 * as text in the centre. Both setters clamp the value to 0-100 and differ only in how they ask for
 * a redraw. onDraw reads the stored value and reuses one Paint for track and arc by swapping its
 * colour.
 */
package com.video.newqu.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.video.newqu.R;
import com.video.newqu.util.Utils;

/**
 * 圆环进度，中间显示百分比
 */
public class CircleProgressView extends View {

    private static final String TAG = CircleProgressView.class.getSimpleName();
    private static final int MAX = 100;
    private final Paint mRingPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mOval = new RectF();
    private final int mRingColor;
    private int mProgress;

    public CircleProgressView(Context context) {
        this(context, null);
    }

    public CircleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The arc colour is read once here from R.color.app_style.
        mRingColor = context.getResources().getColor(R.color.app_style);
        mRingPaint.setStyle(Paint.Style.STROKE);
        mRingPaint.setStrokeWidth(Utils.dip2px(context, 4));
        mTextPaint.setColor(Color.WHITE);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(Utils.dip2px(context, 14));
    }

    /**
     * 0-100，超出的取边界值；只能在主线程调用
     */
    public void setProgress(int progress) {
        // For example, 150 stores 100 and -5 stores 0.
        mProgress = Math.max(0, Math.min(MAX, progress));
        invalidate();
    }

    /**
     * 任意线程调用的 setProgress
     */
    public void setProgressNotInUiThread(int progress) {
        mProgress = Math.max(0, Math.min(MAX, progress));
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float stroke = mRingPaint.getStrokeWidth();
        // Drawing uses the top-left square whose side is min(width, height); a 200x120 view draws
        // inside a 120x120 square.
        float size = Math.min(getWidth(), getHeight());
        // Insetting the oval by half the stroke keeps the whole ring inside that square.
        mOval.set(stroke / 2, stroke / 2, size - stroke / 2, size - stroke / 2);
        mRingPaint.setColor(0x33FFFFFF);
        canvas.drawArc(mOval, 0, 360, false, mRingPaint);
        mRingPaint.setColor(mRingColor);
        // Starting at -90 degrees puts the arc's start at 12 o'clock; 25% sweeps 90 degrees
        // clockwise.
        canvas.drawArc(mOval, -90, 360f * mProgress / MAX, false, mRingPaint);
        // ascent is negative, so subtracting half of descent plus ascent moves the baseline down
        // until the middle of the text sits at the centre.
        float baseline = size / 2 - (mTextPaint.descent() + mTextPaint.ascent()) / 2;
        canvas.drawText(mProgress + "%", size / 2, baseline, mTextPaint);
    }
}
