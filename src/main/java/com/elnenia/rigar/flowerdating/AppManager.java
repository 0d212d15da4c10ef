package com.elnenia.rigar.flowerdating;

import android.app.Activity;
import android.content.Context;

import java.util.Stack;

/**
 * 应用中打开的界面栈，用于取得当前界面和退出应用
 */
public class AppManager {
    /**
     * Created lazily by getInstance and kept for the life of the process.
     */
    private static AppManager instance;

    private final Stack<Activity> activities = new Stack<Activity>();

    private AppManager() {
    }

    /**
     * Synchronized so two threads calling at once cannot create two managers.
     */
    public static synchronized AppManager getInstance() {
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /**
     * 最后打开的界面，没有时返回 null
     */
    public Activity currentActivity() {
        // The last element is the most recently added screen, because add appends to the end of
        // the Stack.
        return activities.isEmpty() ? null : activities.lastElement();
    }

    /**
     * 结束所有界面并退出进程
     */
    public void exitApp(Context context) {
        for (Activity activity : activities) {
            activity.finish();
        }
        activities.clear();
        // Each screen is finished and the list is emptied before the process is killed.
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
