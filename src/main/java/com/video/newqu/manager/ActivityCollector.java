/*
 * Keeps a static, duplicate-free list of activities so one call can finish them all. Callers add
 * an activity when it opens and remove it when it is destroyed.
 */
package com.video.newqu.manager;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 发布流程中打开的界面，发布完成后一起关闭
 */
public class ActivityCollector {

    private static final String TAG = ActivityCollector.class.getSimpleName();
    private static final List<Activity> mActivities = new ArrayList<>();

    public static void addActivity(Activity activity) {
        // Adding the same activity twice keeps a single entry.
        if (!mActivities.contains(activity)) {
            mActivities.add(activity);
        }
    }

    public static void removeActivity(Activity activity) {
        mActivities.remove(activity);
    }

    /**
     * 关闭所有记录的界面
     */
    public static void finlishAllActivity() {
        // Loops over a copy, so a removeActivity call made during the loop cannot disturb the
        // iteration.
        for (Activity activity : new ArrayList<>(mActivities)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        // The list is emptied even for activities that were already finishing.
        mActivities.clear();
    }
}
