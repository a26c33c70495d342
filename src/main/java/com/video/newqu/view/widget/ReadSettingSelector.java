/*
 * Hosts two SettingSelector entries and keeps at most one of them selected, reporting clicks to an
 * optional listener with index 0 or 1. readCureenSelectorIndex records the highlighted entry, with
 * -1 for none. setSelector changes it from code without notifying the listener, while a click goes
 * through switchReadSetting, which does notify.
 */
package com.video.newqu.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.video.newqu.R;

public class ReadSettingSelector extends RelativeLayout implements View.OnClickListener {
    /**
     * Index of the entry last clicked; stays -1 until the first click.
     */
    private int readSelectorIndex = -1;
    private int readCureenSelectorIndex=-1;

    /**
     * Slot 0 holds setting_read_late and slot 1 setting_read_time; every index used below must be
     * 0 or 1.
     */
    private SettingSelector[] readSettingSelector = new SettingSelector[2];

    private OnSelectorClickListener mOnSelectorClickListener;

    public ReadSettingSelector(Context context) {
        this(context,null);
    }

    public ReadSettingSelector(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ReadSettingSelector(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View view = View.inflate(context, R.layout.setting_selector_layout, null);
        addView(view);
        SettingSelector setting_read_late = (SettingSelector) view.findViewById(R.id.setting_read_late);
        SettingSelector setting_read_time = (SettingSelector) view.findViewById(R.id.setting_read_time);
        this.readSettingSelector[0] = setting_read_late;
        this.readSettingSelector[1] = setting_read_time;
        setting_read_late.setOnClickListener(this);
        setting_read_time.setOnClickListener(this);
    }
    public interface OnSelectorClickListener {
        void onSelectorClick(int position);
    }

    public void setOnSelectorClickListener(OnSelectorClickListener onSelectorClickListener) {
        mOnSelectorClickListener = onSelectorClickListener;
    }

    /**
     * postion must be 0 or 1, or the array access throws.
     */
    public void setSelector(int postion) {
        // The entry selected before is cleared first.
        if (-1 != this.readCureenSelectorIndex) {
            this.readSettingSelector[this.readCureenSelectorIndex].setSelector(false);
        }
        this.readCureenSelectorIndex = postion;
        readSettingSelector[postion].setSelector(true);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.setting_read_late:
                readSelectorIndex=0;
                break;
            case R.id.setting_read_time:
                readSelectorIndex=1;
                break;
        }
        switchReadSetting();
    }

    /**
     * strings needs at least two elements; the first names entry 0 and the second entry 1.
     */
    public void setTextTitle(String[] strings) {
        this.readSettingSelector[0].setName(strings[0]);
        this.readSettingSelector[1].setName(strings[1]);
    }

    private void switchReadSetting() {
        if (-1 != this.readCureenSelectorIndex){
            this.readSettingSelector[this.readCureenSelectorIndex].setSelector(false);
        }
        // setSelectorOn toggles, so this relies on the clear above: clicking the entry already
        // selected first turns it off, then the toggle turns it back on, leaving it selected and
        // still calling the listener.
        this.readSettingSelector[this.readSelectorIndex].setSelectorOn();
        this.readCureenSelectorIndex = this.readSelectorIndex;

        if (null != mOnSelectorClickListener) {
            mOnSelectorClickListener.onSelectorClick(readSelectorIndex);
        }
    }
}
