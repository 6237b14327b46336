/*
 * Wraps android.util.Log so that each call prints only while the static debug flag is on. setDebug
 * switches that flag for the whole process.
 */
package com.alroto.appbase;

import android.util.Log;

/**
 * 日志工具：调试开关打开时才输出日志
 */
public class LogUtils {
    /**
     * Defaults to true, so logs print until setDebug(false) is called.
     */
    private static boolean debug = true;

    /**
     * 设置是否输出日志
     */
    public static void setDebug(boolean debug) {
        LogUtils.debug = debug;
    }

    public static void v(String tag, String msg) {
        if (debug) {
            Log.v(tag, msg);
        }
    }

    public static void d(String tag, String msg) {
        if (debug) {
            Log.d(tag, msg);
        }
    }

    public static void e(String tag, String msg) {
        if (debug) {
            Log.e(tag, msg);
        }
    }

    public static void e(String tag, String msg, Throwable tr) {
        if (debug) {
            Log.e(tag, msg, tr);
        }
    }
}
