/*
 * Animates a result mark. initPath builds one Path of a circle plus a check or a cross, sums the
 * lengths of all its contours, and runs an 800 ms animator from 0 to 1. onDraw redraws the first
 * fraction of that total length, contour by contour, so the circle fills in before the mark. The
 * result type has to be set before initPath, which reads it for both shape and colour; nothing is
 * drawn until initPath has run.
 */
package com.video.newqu.view.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.util.AttributeSet;
import android.view.View;

import com.video.newqu.util.Utils;

/**
 * 结果图标：先画圆，再画对勾（成功）或叉（失败），一笔一笔画出来
 */
public class FinlishView extends View {

    private static final String TAG = FinlishView.class.getSimpleName();
    /** 成功 */
    private static final int RESULT_SUCCESS = 1;
    private static final int COLOR_SUCCESS = 0xFF4CAF50;
    private static final int COLOR_FAIL = 0xFFF44336;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mDrawPath = new Path();
    private Path mPath;
    private float mTotalLength;
    private int mResultType = RESULT_SUCCESS;
    /** 已画出的比例 0-1 */
    private float mFraction;
    private ValueAnimator mAnimator;

    public FinlishView(Context context) {
        this(context, null);
    }

    public FinlishView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setStrokeWidth(Utils.dip2px(context, 3));
    }

    /**
     * 1 成功，其它为失败；之后调 initPath 开始画
     */
    public void setmResultType(int resultType) {
        // Only stores the type; nothing changes on screen until initPath rebuilds the path and
        // colour.
        mResultType = resultType;
    }

    /**
     * 按当前大小和结果类型生成路径，从头开始画
     */
    public void initPath() {
        float size = Math.min(getWidth(), getHeight());
        // Before layout the size is 0, so a 70dp square is assumed instead.
        if (size <= 0) {
            size = Utils.dip2px(getContext(), 70);
        }
        float stroke = mPaint.getStrokeWidth();
        float c = size / 2;
        // The radius leaves a full stroke width inside the edge, so the round-capped ring is not
        // clipped.
        float r = c - stroke;
        Path path = new Path();
        path.addCircle(c, c, r, Path.Direction.CW);
        if (mResultType == RESULT_SUCCESS) {
            // The check is one contour of two lines; the cross below is two contours of one line
            // each.
            path.moveTo(c - r / 2, c);
            path.lineTo(c - r / 8, c + r / 3);
            path.lineTo(c + r / 2, c - r / 3);
        } else {
            path.moveTo(c - r / 3, c - r / 3);
            path.lineTo(c + r / 3, c + r / 3);
            path.moveTo(c + r / 3, c - r / 3);
            path.lineTo(c - r / 3, c + r / 3);
        }
        mPaint.setColor(mResultType == RESULT_SUCCESS ? COLOR_SUCCESS : COLOR_FAIL);
        mPath = path;
        mTotalLength = 0;
        PathMeasure measure = new PathMeasure(path, false);
        // PathMeasure reports one contour at a time, so lengths are summed across all of them,
        // starting with the first contour before any nextContour call.
        do {
            mTotalLength += measure.getLength();
        } while (measure.nextContour());
        if (mAnimator != null) {
            // Cancelling first keeps an older animator from writing mFraction while the new one
            // runs.
            mAnimator.cancel();
        }
        mAnimator = ValueAnimator.ofFloat(0f, 1f);
        mAnimator.setDuration(800);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mFraction = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        // Reset so the first frame after a rebuild draws nothing rather than the old fraction.
        mFraction = 0;
        mAnimator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the animator, which would otherwise keep invalidating a detached view.
        if (mAnimator != null) {
            mAnimator.cancel();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mPath == null) {
            return;
        }
        // 路径分几段（圆、对勾或叉的笔画），按总长度的比例依次画出
        mDrawPath.reset();
        PathMeasure measure = new PathMeasure(mPath, false);
        // With r = 100, the circle is about 628 and the check about 142, about 770 in total. At
        // fraction 0.5, remain is 385: half the circle and no check. At 0.9, remain is 693: the
        // full circle and 65 of the check.
        float remain = mTotalLength * mFraction;
        do {
            float length = measure.getLength();
            // Once the drawn length is used up, the remaining contours are skipped.
            if (remain <= 0) {
                break;
            }
            // startWithMoveTo true begins each contour as its own piece instead of joining it to
            // the previous end point.
            measure.getSegment(0, Math.min(length, remain), mDrawPath, true);
            remain -= length;
        } while (measure.nextContour());
        canvas.drawPath(mDrawPath, mPaint);
    }
}
