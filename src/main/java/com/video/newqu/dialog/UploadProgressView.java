/*
 * A blocking upload progress dialog that shows a message and a circular progress bar. On
 * completion, uploadFinlishCompletes swaps the bar for a FinlishView result mark and a submit row
 * whose button closes the dialog. All state lives in the views, and dismiss() puts them back to
 * their starting look, so one instance can be reused for several uploads. The dialog is not
 * cancelable. Until onSetCanceledOnTouchOutside(true) is called, the back key is reported to
 * OnDialogBackListener instead of closing it. A Handler on the building thread's looper runs the
 * delayed auto-close that setMessage with isFinlish queues.
 */
package com.video.newqu.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.video.newqu.R;
import com.video.newqu.util.Utils;
import com.video.newqu.view.widget.CircleProgressView;
import com.video.newqu.view.widget.FinlishView;

/**
 * @ClassName: UploadProgressView
 * @Description: 背景透明的 通用progressDialog
 */
public class UploadProgressView extends Dialog {
    private static final String TAG = UploadProgressView.class.getSimpleName();
    private final Context context;
    private TextView mTextView;

    /**
     * When false, back presses go to the listener and do not close the dialog. Only
     * onSetCanceledOnTouchOutside changes it, together with the outside-touch setting.
     */
    private boolean isBack = false;
    private OnDialogBackListener mOnDialogBackListener;
    private final FinlishView mPayfinlish_view;
    private static final int FINLISH = 100;
    /**
     * Created with the constructing thread's looper, so the dialog must be built on a thread that
     * has one, normally the UI thread.
     */
    private Handler mHandler = new Handler();
    private CircleProgressView mProgressBar;
    private final LinearLayout mLl_submit;
    private final TextView mTv_submit;

    public UploadProgressView(Context context, boolean isShowProgress) {
        super(context, R.style.SpinKitViewSaveFileDialogAnimation);
        this.context = context;
        setContentView(R.layout.dialog_load_progress_layout);
        Utils.setDialogWidth(this);
        // Drawable alpha runs from 0 to 255, so 235 leaves the background nearly opaque.
        findViewById(R.id.ll_bg).getBackground().setAlpha(235);
        mTextView = (TextView) findViewById(R.id.tv_loading_message);
        mProgressBar = (CircleProgressView) findViewById(R.id.circleProgressbar);
        mPayfinlish_view = (FinlishView) findViewById(R.id.payfinlish_view);
        mLl_submit = (LinearLayout) findViewById(R.id.ll_submit);
        mLl_submit.setVisibility(View.GONE);
        mTv_submit = (TextView) findViewById(R.id.tv_submit);
        mTv_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();

            }
        });

        // INVISIBLE keeps the bar's space in the layout. setMessage(String) and dismiss() make it
        // visible again regardless of this flag.
        if (isShowProgress) {
            mProgressBar.setVisibility(View.VISIBLE);
        } else {
            mProgressBar.setVisibility(View.INVISIBLE);
        }
        // Touches outside the dialog do not close it. The back key is handled separately in
        // onKeyDown.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        initProgressBar();
    }

    private void initProgressBar() {
        mPayfinlish_view.setVisibility(View.INVISIBLE);
        mProgressBar.setProgress(0);
    }

    @Override
    public void show() {
        super.show();

    }

    @Override
    public void dismiss() {
        // Resets the finished state after closing, so the same instance can be shown again for a
        // new upload with the bar at 0 and the submit row hidden; a pending auto-close is dropped.
        super.dismiss();
        mHandler.removeCallbacksAndMessages(null);
        if (mPayfinlish_view != null){
            mPayfinlish_view.setVisibility(View.INVISIBLE);
        }
        if (mProgressBar != null) {
            mProgressBar.setVisibility(View.VISIBLE);
            mProgressBar.setProgress(0);
        }
        if (mLl_submit != null) {
            mLl_submit.setVisibility(View.GONE);
        }
    }


    /**
     * 设置显示的内容
     */
    public void setMessage(String message) {
        mTextView.setText(message);
        // Forces the bar visible, overriding an isShowProgress of false from the constructor.
        mProgressBar.setVisibility(View.VISIBLE);
    }


    public void setProgressNotInUiThread(int progress) {
        mProgressBar.setProgressNotInUiThread(progress);
    }

    /**
     * The dialog closes itself after duration ms only when isFinlish is true. dismiss() removes
     * the Runnable, so a later show within that window is not closed by it.
     */
    public void setMessage(String message, boolean isFinlish, int duration) {
        mTextView.setText(message);
        // When isFinlish is false, only the text changes and the bar is left as it was. duration
        // is a delay in milliseconds; for example, 1500 closes the dialog 1.5 s later unless it is
        // dismissed first.
        if (isFinlish && mProgressBar != null) {
            mProgressBar.setVisibility(View.INVISIBLE);
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    dismiss();
                }
            }, duration);
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning false without calling super skips Dialog's own back handling, so the back key
        // neither closes nor cancels the dialog. Once isBack is true, the framework decides, and
        // with setCancelable(false) the dialog still stays open.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK: {
                if (!isBack) {
                    if (mOnDialogBackListener != null) {
                        mOnDialogBackListener.onBack();
                    }
                    return false;
                } else {
                    return super.onKeyDown(keyCode, event);
                }
            }


        }
        return super.onKeyDown(keyCode, event);
    }

    public void setOnDialogBackListener(OnDialogBackListener onDialogBackListener) {
        mOnDialogBackListener = onDialogBackListener;
    }

    public interface OnDialogBackListener {
        void onBack();
    }

    /**
     * Controls back-key cancellation at the Dialog level, separately from the isBack routing in
     * onKeyDown.
     */
    public void onSetCancelable(boolean isClose) {
        setCancelable(isClose);
    }

    /**
     * One flag drives both outside-touch closing and whether back reaches Dialog's default
     * handling.
     */
    public void onSetCanceledOnTouchOutside(boolean isBack) {
        this.isBack = isBack;
        setCanceledOnTouchOutside(isBack);
    }

    /**
     * Leaves the dialog open with the submit row visible; the submit button's dismiss() later
     * restores the bar and hides the row for the next use.
     */
    public void uploadFinlishCompletes(String message, String submitText, int textColor, boolean isUploadFinlish) {

        mTextView.setText(message);
        mTextView.setTextColor(textColor);
        mLl_submit.setVisibility(View.VISIBLE);
        mTv_submit.setText(submitText);
        // result type shown by FinlishView
        int finlishResult = isUploadFinlish ? 1 : 2;
        // Only the bar-to-mark swap is guarded; the text, colour and submit row above are applied
        // either way.
        if (mProgressBar != null && mPayfinlish_view != null) {
            mProgressBar.setProgress(0);
            mProgressBar.setVisibility(View.INVISIBLE);
            mPayfinlish_view.setVisibility(View.VISIBLE);
            mPayfinlish_view.setmResultType(finlishResult);
            mPayfinlish_view.initPath();
        }
    }

}
