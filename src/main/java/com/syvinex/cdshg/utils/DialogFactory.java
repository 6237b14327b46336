/*
 * Builds and shows AlertDialogs in three shapes: titled with two buttons and a cancel choice,
 * untitled with two buttons, and a single-button dialog that cannot be dismissed. It also creates
 * a loading dialog without showing it.
 */
package com.syvinex.cdshg.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import com.syvinex.cdshg.view.LoadingProgressDialog;

/**
 * 弹窗工厂；按钮的监听为null时点击只关闭弹窗
 */
public class DialogFactory {

    /**
     * 加载框
     */
    public static LoadingProgressDialog getAppProgressDialog(Context context) {
        // Returned unshown, so the caller decides when to show and dismiss it.
        return new LoadingProgressDialog(context);
    }

    public static void showAlertDialog(Context context, String title, String msg,
                                       String positiveText, DialogInterface.OnClickListener positiveListener,
                                       String negativeText, DialogInterface.OnClickListener negativeListener,
                                       boolean cancelable) {
        // show() runs at once, so this must be called on the main thread with a context that can
        // host a window, normally an Activity.
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(msg)
                .setPositiveButton(positiveText, positiveListener)
                .setNegativeButton(negativeText, negativeListener)
                .setCancelable(cancelable)
                .show();
    }

    /**
     * Cancelable stays at the builder default of true, so the back key can close it without either
     * listener running.
     */
    public static void showAlertDialog(Context context, String msg,
                                       String positiveText, DialogInterface.OnClickListener positiveListener,
                                       String negativeText, DialogInterface.OnClickListener negativeListener) {
        new AlertDialog.Builder(context)
                .setMessage(msg)
                .setPositiveButton(positiveText, positiveListener)
                .setNegativeButton(negativeText, negativeListener)
                .show();
    }

    /**
     * 只有一个按钮且不能取消的弹窗
     */
    public static void showForceDialog(Context context, String msg,
                                       String positiveText, DialogInterface.OnClickListener positiveListener) {
        // setCancelable(false) makes the back key do nothing, leaving the single button as the
        // only way out.
        new AlertDialog.Builder(context)
                .setMessage(msg)
                .setPositiveButton(positiveText, positiveListener)
                .setCancelable(false)
                .show();
    }
}
