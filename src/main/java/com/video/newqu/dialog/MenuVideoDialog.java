/*
 * A full-width menu dialog anchored to the bottom of the screen, whose buttons each close it and
 * report one of three callbacks to an OnMenuClickListener. The constructor binds the views, so
 * hideAction1, hideAction2, showAction3 and showModeWebView can reshape the menu between
 * construction and show. A click only dismisses the dialog and calls back when a listener is set;
 * with no listener a button press does nothing. The back and menu keys close the dialog without
 * any callback.
 */
package com.video.newqu.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;

import com.video.newqu.R;

public class MenuVideoDialog extends Dialog implements View.OnClickListener {
    private static final String TAG = MenuVideoDialog.class.getSimpleName();
    private Button mBt_chanage_madin;
    private Button mBt_exit;
    private LinearLayout mAction1;
    private OnMenuClickListener mOnMenuClickListener;
    private Button mBt_delete;

    /**
     * Removes the action1 row and gives the exit button the middle selector background instead.
     */
    public void hideAction1() {
        mBt_exit.setBackgroundResource(R.drawable.menu_middle_selector);
        mAction1.setVisibility(View.GONE);
    }

    /**
     * Hides the exit button and moves the middle selector background onto the action1 row.
     */
    public void hideAction2() {
        mBt_exit.setVisibility(View.GONE);
        mAction1.setBackgroundResource(R.drawable.menu_middle_selector);
    }

    /**
     * Calls both hide methods, so the action1 row and exit button are gone and only delete and
     * cancel stay reachable; the background hideAction1 sets on the exit button has no visible
     * effect once hideAction2 hides it.
     */
    public void showAction3() {
        hideAction1();
        hideAction2();
        mBt_delete.setVisibility(View.VISIBLE);
    }

    /**
     * Relabels the existing buttons for a web page. The callbacks stay the same: share and
     * copy-link both reach onMenuAction1Click, and open-in-browser reaches onMenuAction2Click.
     */
    public void showModeWebView() {
        mBt_delete.setVisibility(View.VISIBLE);

        mBt_delete.setText("复制链接");
        mBt_chanage_madin.setText("分享");
        // The no-corner selector keeps this button's shape in line with the now-visible delete
        // button.
        mBt_chanage_madin.setBackgroundResource(R.drawable.menu_middle_nocorner_selector);
        mBt_exit.setText("使用浏览器打开");
    }

    public void setAction1Title(String title) {
        mBt_chanage_madin.setText(title);
    }

    public void setAction2Title(String title) {
        mBt_exit.setText(title);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back and menu are consumed with true even when the dialog is not showing. startTracking
        // is still called in that case. Neither key reaches onMenuCancelClick. Any other key
        // returns false without calling super.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
            case KeyEvent.KEYCODE_MENU:
                if (isShowing()) {
                    dismiss();
                }
                event.startTracking();
                return true;
        }
        return false;
    }

    public void setOnMenuClickListener(OnMenuClickListener onMenuClickListener) {
        mOnMenuClickListener = onMenuClickListener;
    }

    /**
     * bt_chanage_madin and bt_delete both map to action1, bt_exit maps to action2 and bt_cancel
     * maps to cancel.
     */
    public interface OnMenuClickListener {
        void onMenuAction1Click();

        void onMenuAction2Click();
        void onMenuCancelClick();

    }
    public MenuVideoDialog(Context context) {
        super(context, R.style.MenuDialog);
        // The no-title feature must be requested before setContentView; Android rejects feature
        // requests once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.dialog_video_menu);
        Window window = getWindow();
        // The window parameters make the dialog as wide as the screen and only as tall as its
        // buttons, pinned to the bottom.
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT; //设置宽度
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT; //设置高度
        lp.gravity = Gravity.BOTTOM;
        initWidget();
    }

    /**
     * No method changes bt_cancel after this point, so it is held only in a local variable.
     */
    private void initWidget() {
        mBt_chanage_madin = (Button) findViewById(R.id.bt_chanage_madin);
        mBt_exit = (Button) findViewById(R.id.bt_exit);
        Button bt_cancel = (Button) findViewById(R.id.bt_cancel);
        mAction1 = (LinearLayout) findViewById(R.id.action1);
        mBt_delete = (Button) findViewById(R.id.bt_delete);
        mBt_chanage_madin.setOnClickListener(this);
        mBt_exit.setOnClickListener(this);
        bt_cancel.setOnClickListener(this);
        mBt_delete.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // bt_delete and bt_chanage_madin both fire onMenuAction1Click, so the listener cannot tell
        // them apart.
        switch (v.getId()) {
            case R.id.bt_chanage_madin:
                if (mOnMenuClickListener != null) {
                    // Dismissing first means a callback that reopens or relabels the menu works on
                    // an already closed dialog.
                    dismiss();
                    mOnMenuClickListener.onMenuAction1Click();
                }
                break;
            case R.id.bt_delete:
                if (mOnMenuClickListener != null) {
                    dismiss();
                    mOnMenuClickListener.onMenuAction1Click();
                }
                break;
            case R.id.bt_exit:
                if (mOnMenuClickListener != null) {
                    dismiss();
                    mOnMenuClickListener.onMenuAction2Click();
                }
                break;
            case R.id.bt_cancel:
                if (mOnMenuClickListener != null) {
                    dismiss();
                    mOnMenuClickListener.onMenuCancelClick();
                }

                break;
        }
    }
}
