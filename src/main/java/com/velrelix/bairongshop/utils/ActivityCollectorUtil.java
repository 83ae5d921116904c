/*
 * Holds a static list of activities that callers add and remove. finishAll finishes each one that
 * is not already finishing, then empties the list.
 */
package com.velrelix.bairongshop.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the open activities so they can be finished together.
 */
public class ActivityCollectorUtil {

    private static List<Activity> activities = new ArrayList<>();

    public static void addActivity(Activity activity) {
        activities.add(activity);
    }

    public static void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    public static void finishAll() {
        for (Activity activity : activities) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        // Emptied after the loop, since removing elements during a for-each loop would throw
        // ConcurrentModificationException.
        activities.clear();
    }
}
