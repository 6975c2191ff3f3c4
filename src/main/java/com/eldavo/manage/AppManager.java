/*
 * Holds the app's live activities in one list, oldest first, and finishes them one at a time, by
 * class, or all together. Each finish removes the activity from the list before finishing it, and
 * the loops walk a copy of the list, so the removals cannot disturb the iteration.
 */
package com.eldavo.manage;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Activity管理：BaseActivity创建时加入、销毁时移除
 */
public class AppManager {

    private static AppManager instance;

    private final List<Activity> activityStack = new ArrayList<>();

    public static synchronized AppManager getAppManager() {
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    /**
     * 移除并结束指定的Activity
     */
    public void finishActivity(Activity activity) {
        if (activity != null) {
            activityStack.remove(activity);
            // Skips finish when the activity is already finishing, so a call made during its own
            // teardown does not finish it twice.
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    /**
     * 结束指定类的所有Activity
     */
    public void finishActivity(Class<?> cls) {
        for (Activity activity : new ArrayList<>(activityStack)) {
            if (activity.getClass().equals(cls)) {
                finishActivity(activity);
            }
        }
    }

    private void finishAllActivity() {
        for (Activity activity : new ArrayList<>(activityStack)) {
            finishActivity(activity);
        }
    }

    /**
     * 最上面的Activity把任务栈移到后台，再结束全部Activity
     */
    public void moveTaskToBackAndFinishAll() {
        if (!activityStack.isEmpty()) {
            // The activity added last counts as the top one.
            activityStack.get(activityStack.size() - 1).moveTaskToBack(true);
        }
        finishAllActivity();
    }

    /**
     * 退出应用
     */
    public void AppExit(Context context) {
        finishAllActivity();
    }
}
