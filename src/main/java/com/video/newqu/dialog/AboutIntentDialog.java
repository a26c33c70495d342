/*
 * Shows a bottom menu dialog for acting on a user, with rows for the user's ID, copying,
 * reporting, an extra item and cancelling. The type given to the constructor decides which
 * optional rows appear: 0 shows the ID row, 2 shows the extra item, and any other value hides
 * both. The view references are filled in the constructor, so the text setters and hideReport may
 * be called any time after construction. Taps on the action rows close the dialog and forward to
 * the listener only when one is set, while cancel always just closes it.
 */
package com.video.newqu.dialog;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.video.newqu.R;

/**
 * 关于用户的一些操作
 * 举报
 * id
 * 复制
 */
public class AboutIntentDialog extends Dialog implements View.OnClickListener {
    private TextView mTv_user_id;
    private TextView mTv_report;
    private TextView mTv_seize_text;
    /**
     * Fixed at construction; read only by initViews to choose which rows are visible.
     */
    private final int type;
    private LinearLayout mLl_report;

    public AboutIntentDialog(Context context, int type) {
        // setContentView must come before initViews, and type must be assigned before it too,
        // because initViews reads both the views and type.
        super(context, R.style.SpinKitViewSaveFileDialogAnimation);
        setContentView(R.layout.user_details_pop_layout);
        this.type = type;
        initLayoutParams();
        initViews();
    }

    /**
     * 初始化底部布局
     */
    private void initLayoutParams() {
        // Sets the window's height to wrap its content, its width to the display's full width in
        // pixels, and its gravity to the bottom of the screen.
        final Window window = getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        WindowManager windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(metrics);
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        attributes.width = windowManager.getDefaultDisplay().getWidth();
        attributes.gravity = Gravity.BOTTOM;
    }

    /**
     * 初始化布局
     */
    private void initViews() {
        mTv_user_id = (TextView) findViewById(R.id.tv_user_id);
        TextView tv_copy = (TextView) findViewById(R.id.tv_copy);
        mTv_report = (TextView) findViewById(R.id.tv_report);
        TextView tv_canel = (TextView) findViewById(R.id.tv_canel);
        mTv_seize_text = (TextView) findViewById(R.id.tv_seize_text);

        mLl_report = (LinearLayout) findViewById(R.id.ll_report);
        tv_copy.setOnClickListener(this);
        mTv_report.setOnClickListener(this);
        tv_canel.setOnClickListener(this);
        mTv_seize_text.setOnClickListener(this);

        LinearLayout ll_user_id = (LinearLayout) findViewById(R.id.ll_user_id);
        // Example: type 1 hides this row and the extra item, leaving copy, report and cancel.
        ll_user_id.setVisibility(type == 0 ? View.VISIBLE : View.GONE);
        mTv_seize_text.setVisibility(2 == type ? View.VISIBLE : View.GONE);
    }

    public void setUserID(String authorID) {
        // The text becomes "ID:" followed by the value; a null authorID yields "ID:null".
        mTv_user_id.setText("ID:" + authorID);
    }

    public void setMenuAction1(String menuAction1) {
        mTv_report.setText(menuAction1);
    }

    public void setMenuAction2(String menuAction2) {
        mTv_seize_text.setText(menuAction2);
    }

    public void hideReport() {
        // Hides the whole report row, not only its text.
        mLl_report.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_report:
                // With no listener set, tapping report does nothing and the dialog stays open;
                // with one, the dialog closes before the callback runs.
                if (null != mOnMenuClickListenet) {
                    dismiss();
                    mOnMenuClickListenet.onReport();
                }
                break;
            // Cancel is the only action that closes the dialog without a listener.
            case R.id.tv_canel:
                dismiss();
                break;
            case R.id.tv_copy:
                if (null != mOnMenuClickListenet) {
                    dismiss();
                    mOnMenuClickListenet.onCopyString();
                }
                break;
            case R.id.tv_seize_text:
                if (null != mOnMenuClickListenet) {
                    dismiss();
                    mOnMenuClickListenet.onPicture();
                }
                break;
        }
    }

    /**
     * Null until setOnMenuClickListenet is called; every action except cancel checks it first.
     */
    private OnMenuClickListenet mOnMenuClickListenet;

    public void setOnMenuClickListenet(OnMenuClickListenet onMenuClickListenet) {
        mOnMenuClickListenet = onMenuClickListenet;
    }

    /**
     * One callback for each action row: report, copy and the extra item.
     */
    public interface OnMenuClickListenet {
        void onReport();

        void onCopyString();

        void onPicture();
    }
}
