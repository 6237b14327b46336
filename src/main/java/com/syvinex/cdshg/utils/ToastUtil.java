/*
 * Shows a toast with the given text, either for the short duration or for a duration the caller
 * passes, such as Toast.LENGTH_LONG.
 */
package com.syvinex.cdshg.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * toast提示
 */
public class ToastUtil {

    public static void show(Context context, CharSequence msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public static void show(Context context, String msg, int duration) {
        Toast.makeText(context, msg, duration).show();
    }
}
