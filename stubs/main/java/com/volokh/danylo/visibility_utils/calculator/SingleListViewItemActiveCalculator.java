// Stand-in for the visibility_utils single-active-item calculator (not served), written from its callers.
package com.volokh.danylo.visibility_utils.calculator;

import android.view.View;

import com.volokh.danylo.visibility_utils.items.ListItem;
import com.volokh.danylo.visibility_utils.scroll_utils.ItemsPositionGetter;

import java.util.List;

/**
 * 同一时间只激活一项：可见百分比最大的那项，一样大时取靠前的
 */
public class SingleListViewItemActiveCalculator implements ListItemsVisibilityCalculator {

    private static final String TAG = SingleListViewItemActiveCalculator.class.getSimpleName();
    private final DefaultSingleItemCalculatorCallback mCallback;
    private final List<? extends ListItem> mListItems;
    private int mActivePosition = -1;
    private View mActiveView;

    public SingleListViewItemActiveCalculator(DefaultSingleItemCalculatorCallback callback, List<? extends ListItem> listItems) {
        mCallback = callback;
        mListItems = listItems;
    }

    @Override
    public void onScrollStateIdle(ItemsPositionGetter itemsPositionGetter, int firstVisiblePosition, int lastVisiblePosition) {
        int bestPosition = -1;
        int bestPercents = 0;
        View bestView = null;
        for (int i = 0; i < itemsPositionGetter.getChildCount(); i++) {
            View view = itemsPositionGetter.getChildAt(i);
            int position = itemsPositionGetter.getPositionOf(view);
            // 只看可见范围内、有数据的行（空视图、加载更多不算）
            if (position < firstVisiblePosition || position > lastVisiblePosition
                    || position < 0 || position >= mListItems.size()) {
                continue;
            }
            int percents = mListItems.get(position).getVisibilityPercents(view);
            if (percents > bestPercents || (percents == bestPercents && bestPosition > position)) {
                bestPercents = percents;
                bestPosition = position;
                bestView = view;
            }
        }
        if (bestPosition == -1 || (bestPosition == mActivePosition && bestView == mActiveView)) {
            return;
        }
        if (mActivePosition >= 0 && mActivePosition < mListItems.size()) {
            mCallback.deactivateCurrentItem(mListItems.get(mActivePosition), mActiveView, mActivePosition);
        }
        mActivePosition = bestPosition;
        mActiveView = bestView;
        mCallback.activateNewCurrentItem(mListItems.get(bestPosition), bestView, bestPosition);
    }
}
