/*
 * Keeps one process-wide, lock-guarded list of open screens in the order they opened, so other
 * code can find the newest screen or finish them all.
 */
package com.iflytek.aitrs.corelib.common;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/** The stack of open SDK screens (BaseActivity adds and removes them). */
public class AppManager {

    private static final AppManager INSTANCE = new AppManager();

    private final List<Activity> activities = new ArrayList<>();

    public static AppManager getAppManager() {
        return INSTANCE;
    }

    public synchronized void addActivity(Activity activity) {
        activities.add(activity);
    }

    public synchronized void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /** The screen opened last, or null. */
    public synchronized Activity currentActivity() {
        return activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }

    /**
     * The list is copied under the lock and the screens are finished outside it, so removals made
     * through removeActivity while they close cannot disturb the walk.
     */
    public void finishAllActivity() {
        List<Activity> open;
        synchronized (this) {
            open = new ArrayList<>(activities);
        }
        for (Activity activity : open) {
            activity.finish();
        }
    }
}
