// Stand-in for the visibility_utils list item contract (not served), written from its callers.
package com.volokh.danylo.visibility_utils.items;

import android.view.View;

/**
 * 列表里可被“激活”的一项（如自动播放的视频）
 */
public interface ListItem {

    /** view 在屏幕上可见的百分比，0-100 */
    int getVisibilityPercents(View view);

    void setActive(View newActiveView, int newActiveViewPosition);

    void deactivate(View currentView, int position);
}
