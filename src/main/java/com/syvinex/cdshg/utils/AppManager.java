/*
 * Keeps one static stack of Activities so the last added can be read and one or all can be
 * finished. Entries stay until finishActivity or finishAllActivity removes them, and addActivity
 * does not check for duplicates.
 */
package com.syvinex.cdshg.utils;

import android.app.Activity;

import java.util.Stack;

/**
 * activity栈管理
 */
public class AppManager {

    private static Stack<Activity> activityStack = new Stack<>();
    private static AppManager instance;

    private AppManager() {
    }

    /**
     * 单一实例
     */
    public static AppManager getAppManager() {
        // Created lazily without a lock; the stack is static, so every instance would share it
        // anyway.
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }

    /**
     * 添加Activity到堆栈
     */
    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    /**
     * 获取当前Activity（堆栈中最后一个压入的）
     */
    public Activity currentActivity() {
        if (activityStack.isEmpty()) {
            return null;
        }
        return activityStack.lastElement();
    }

    /**
     * 结束指定的Activity
     */
    public void finishActivity(Activity activity) {
        if (activity != null) {
            // Stack.remove drops only the first matching entry, so an Activity added twice leaves
            // one copy behind.
            activityStack.remove(activity);
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    /**
     * 结束所有Activity
     */
    public void finishAllActivity() {
        // The loop only finishes Activities and removal waits for clear, so the stack is not
        // changed while it is being iterated.
        for (Activity activity : activityStack) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        activityStack.clear();
    }
}
