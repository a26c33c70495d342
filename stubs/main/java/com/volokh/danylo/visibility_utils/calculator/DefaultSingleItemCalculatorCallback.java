// Stand-in for the visibility_utils default activation callback (not served), written from its callers.
package com.volokh.danylo.visibility_utils.calculator;

import android.view.View;

import com.volokh.danylo.visibility_utils.items.ListItem;

/**
 * 把计算器的结果交给列表项本身：新项 setActive，旧项 deactivate
 */
public class DefaultSingleItemCalculatorCallback {

    private static final String TAG = DefaultSingleItemCalculatorCallback.class.getSimpleName();

    public void activateNewCurrentItem(ListItem item, View view, int position) {
        item.setActive(view, position);
    }

    public void deactivateCurrentItem(ListItem item, View view, int position) {
        item.deactivate(view, position);
    }
}
