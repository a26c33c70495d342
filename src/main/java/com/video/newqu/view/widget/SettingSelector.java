/*
 * Provides one toggleable text entry whose text, background and text colour come from
 * SettingTextSelector XML attributes. setSelector later switches both the view's selected state
 * and the text colour between white and grey, and setSelectorOn flips whichever state is stored.
 * ReadSettingSelector uses two of these as its entries.
 */
package com.video.newqu.view.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.video.newqu.R;

public class SettingSelector extends LinearLayout {
    private static final String TAG = "SettingSelector";
    private TextView mTextView;
    /**
     * Mirrors the selected state so setSelectorOn can toggle it.
     */
    private boolean isSelector;
    /**
     * Text colours applied by setSelector, white when selected and grey (114, 114, 114) otherwise;
     * they replace the settingColor value from XML once setSelector runs.
     */
    private int TEXT_DEFAULT_SELECTOR_TRUE = Color.rgb(255, 255, 255);
    private int TEXT_DEFAULT_SELECTOR_FALSE = Color.rgb(114, 114, 114);

    public SettingSelector(Context context) {
        this(context, null);
    }

    @TargetApi(Build.VERSION_CODES.M)
    public SettingSelector(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SettingSelector(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflated without a parent and then added, so the layout's root becomes a child of this
        // LinearLayout.
        View view = inflate(context, R.layout.set_selector_view, null);
        addView(view);
        mTextView = (TextView) view.findViewById(R.id.tv);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SettingTextSelector);
        String text = typedArray.getString(R.styleable.SettingTextSelector_settingText);
        String type = typedArray.getString(R.styleable.SettingTextSelector_settingType);
        Drawable background = typedArray.getDrawable(R.styleable.SettingTextSelector_settingBackground);
        // Without settingColor the colour falls back to the text_gray_white_selector resource, of
        // which getColor returns a single colour.
        int textColor = typedArray.getColor(R.styleable.SettingTextSelector_settingColor, getResources()
                .getColor(R.color.text_gray_white_selector));
        typedArray.recycle();

        // 文本内容
        mTextView.setText(text);
        // 文本背景
        if (null != background) {
            // An explicit settingBackground takes precedence over settingType.
            setBackground(background);
            Log.d(TAG, "SettingSelector:读取的XML");
        } else {
            Log.d(TAG, "SettingSelector:默认XML");
            // settingType left, mid or right picks the matching drawable; any other value or none
            // leaves the background unset.
            if ("left".equals(type)) {
                setBackgroundResource(R.drawable.text_bg_left_setting_selector);
            } else if ("mid".equals(type)) {
                setBackgroundResource(R.drawable.text_bg_mid_setting_selector);
            } else if ("right".equals(type)) {
                setBackgroundResource(R.drawable.text_bg_right_setting_selector);
            }
        }
        // 文本颜色
        mTextView.setTextColor(textColor);
    }

    public void setSelector(boolean isSelector) {
        this.isSelector = isSelector;
        // setSelected marks this view and its children selected, so state-list backgrounds switch;
        // the text colour is then set directly.
        setSelected(isSelector);
        if (isSelector) {
            Log.d(TAG, "setSelector: isSelector=" + isSelector);
            mTextView.setTextColor(TEXT_DEFAULT_SELECTOR_TRUE);
        } else {
            mTextView.setTextColor(TEXT_DEFAULT_SELECTOR_FALSE);
        }
    }

    public void setSelectorOn() {
        setSelector(!isSelector);
    }

    public boolean isSelector() {
        return isSelector;
    }

    public void setName(String tv) {
        mTextView.setText(tv);
    }

    public void setNameColor(int color) {
        mTextView.setTextColor(color);
    }

    public void setNameSize(float size) {
        mTextView.setTextSize(size);
    }
}
