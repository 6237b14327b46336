/*
 * Fetches the current process's Application through reflection on ActivityThread, so callers need
 * no reference handed to them.
 */
package com.alroto.appbase;

import android.app.Application;

/**
 * 取得当前运行的Application，无需在Application中注册
 */
public class ApplicationUtils {

    /**
     * 通过ActivityThread.currentApplication()反射取得当前进程的Application
     */
    public static Application getApplication() {
        try {
            return (Application) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication")
                    .invoke(null);
        } catch (Exception e) {
            // Any reflection failure surfaces as an IllegalStateException with the original cause
            // attached.
            throw new IllegalStateException("无法取得Application", e);
        }
    }
}
