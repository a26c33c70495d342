// Stand-in for the visibility_utils position getter contract (not served), written from its callers.
package com.volokh.danylo.visibility_utils.scroll_utils;

import android.view.View;

/**
 * 给计算器提供列表当前显示的子 View 和它们的位置
 */
public interface ItemsPositionGetter {

    int getChildCount();

    View getChildAt(int index);

    /** 子 View 对应的数据位置，没有时为 -1 */
    int getPositionOf(View view);
}
