// Stand-in for the visibility_utils calculator contract (not served), written from its callers.
package com.volokh.danylo.visibility_utils.calculator;

import com.volokh.danylo.visibility_utils.scroll_utils.ItemsPositionGetter;

public interface ListItemsVisibilityCalculator {

    /**
     * 滚动停下后，在 firstVisiblePosition..lastVisiblePosition 中找出最该激活的一项
     */
    void onScrollStateIdle(ItemsPositionGetter itemsPositionGetter, int firstVisiblePosition, int lastVisiblePosition);
}
