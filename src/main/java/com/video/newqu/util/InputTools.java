/*
 * Shows and hides the soft keyboard for one EditText, both through the InputMethodManager fetched
 * from the field's own context. When that service is absent, opening still moves focus and closing
 * does nothing.
 */
package com.video.newqu.util;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * 软键盘
 */
public class InputTools {

    private static final String TAG = InputTools.class.getSimpleName();

    /**
     * 让输入框获得焦点并弹出键盘
     */
    public static void openKeybord(EditText editText) {
        // Focus is taken before showSoftInput because the input method only opens for the view
        // that holds focus; SHOW_IMPLICIT marks the request as not explicitly asked for by the
        // user.
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public static void closeKeybord(EditText editText) {
        InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Hiding goes by the field's window token, so it acts on whatever window the field is
            // attached to.
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }
}
