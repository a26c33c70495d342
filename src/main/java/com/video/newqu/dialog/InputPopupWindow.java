/*
 * Runs a bottom popup where the user types a message, with a button for an emoji panel and a send
 * button. The base class supplies the activity and the bound views; initViews wires the text
 * watcher and both click handlers. Showing dims the activity's window to half opacity and opens
 * the keyboard; dismissing closes the keyboard, restores full opacity and passes the current
 * untrimmed text to onDismiss. Send trims the text, rejects an empty result with a toast, and
 * otherwise dismisses before calling onSendMessage, so onDismiss always fires first.
 */
package com.video.newqu.dialog;

import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;

import com.video.newqu.R;
import com.video.newqu.base.BasePopupWindow;
import com.video.newqu.databinding.InputPopupLayoutBinding;
import com.video.newqu.util.CommonUtils;
import com.video.newqu.util.InputTools;
import com.video.newqu.util.ToastUtils;

public class InputPopupWindow extends BasePopupWindow<InputPopupLayoutBinding> implements View.OnClickListener, TextWatcher {

    private static final String TAG = InputPopupWindow.class.getSimpleName();
    /**
     * Within this class reaching the limit only sets an error on the field; nothing here cuts the
     * text.
     */
    private int content_charMaxNum = 50;         //默认字符最大50个
    private OnInputListener mOnInputListener;

    public InputPopupWindow(AppCompatActivity context) {
        super(context);
    }

    public void setOnInputListener(OnInputListener onInputListener) {
        mOnInputListener = onInputListener;
    }

    @Override
    public int setPopHeight() {
        // Wraps the popup's height to its content while the width below fills the parent.
        return WindowManager.LayoutParams.WRAP_CONTENT;
    }

    @Override
    public int setPopWidth() {
        return WindowManager.LayoutParams.MATCH_PARENT;
    }

    @Override
    public int setAnimationStyle() {
        return 0;
    }

    @Override
    public int setLayoutID() {
        return R.layout.input_popup_layout;
    }

    @Override
    public void initViews() {
        // bindingView comes from the base class and is already bound when initViews runs.
        bindingView.inputEditText.addTextChangedListener(this);
        bindingView.inputIvFace.setOnClickListener(this);
        bindingView.inputBtnSend.setOnClickListener(this);
    }

    @Override
    public void initData() {
    }

    public void setInputContent(String content) {
        // A null or empty value leaves any existing text untouched.
        if (TextUtils.isEmpty(content) || content.length() <= 0) return;
        bindingView.inputEditText.setText(content);
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        // An empty field greys the send button using colorTabText and skips the length check.
        if (TextUtils.isEmpty(charSequence) || charSequence.length() <= 0) {
            bindingView.inputBtnSend.setTextColor(CommonUtils.getColor(R.color.colorTabText));
            return;
        }
        bindingView.inputBtnSend.setTextColor(CommonUtils.getColor(R.color.text_app_style_selector));
        // Example: at 50 characters the check 50 >= 50 passes and the error shows; 49 characters
        // show none.
        if (charSequence.length() >= content_charMaxNum) {
            bindingView.inputEditText.setError("留言字数达到上限");
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        // Dims the host activity's window, not the popup, while the popup is shown.
        backgroundAlpha(0.5f);
        Log.d(TAG, "showAtLocation: ");
        InputTools.openKeybord(bindingView.inputEditText);
    }


    @Override
    public void dismiss() {
        // Order matters: the keyboard is closed and the alpha restored before listeners are told
        // and the popup goes away.
        InputTools.closeKeybord(bindingView.inputEditText);
        backgroundAlpha(1f);
        if (mOnInputListener != null) {
            // Receives the raw text, untrimmed, so the caller can keep a draft; this runs on every
            // dismiss, including the one done by send.
            mOnInputListener.onDismiss(bindingView.inputEditText.getText().toString());
        }
        super.dismiss();
        Log.d(TAG, "dismiss: ");
    }

    /**
     * 点击表情
     */
    private void emoji() {
        //先隐藏键盘，再切换表情面板
        InputTools.closeKeybord(bindingView.inputEditText);
        bindingView.faceView.switchShowState();
    }

    /**
     * 设置背景透明度
     *
     * @param alpha 透明度
     */
    public void backgroundAlpha(float alpha) {
        // context is the activity from the base class; its window alpha ranges from 0 for
        // invisible to 1 for opaque.
        WindowManager.LayoutParams layoutParams = context.getWindow().getAttributes();
        layoutParams.alpha = alpha;
        context.getWindow().setAttributes(layoutParams);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.input_iv_face:
                emoji();
                break;
            case R.id.input_btn_send:
                // Trimming makes text of only spaces count as empty, for example "   " becomes "".
                final String content = bindingView.inputEditText.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    ToastUtils.shoCenterToast("留言消息不能为空");
                    return;
                }
                // With no listener set, a valid message is neither sent nor closes the popup.
                if (mOnInputListener != null) {
                    // Dismiss runs first, so the listener gets onDismiss with the untrimmed text
                    // before onSendMessage gets the trimmed content.
                    dismiss();
                    mOnInputListener.onSendMessage(content);
                }
                break;
        }
    }

    /**
     * Callbacks for sending a message and for the popup closing.
     */
    public interface OnInputListener {
        void onSendMessage(String content);

        void onDismiss(String content);
    }
}
