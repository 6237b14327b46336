/*
 * Base RxJava observer that links a cancellable loading dialog to the life of a request. It also
 * turns errors into user feedback. onSubscribe stores the Disposable and shows the dialog, and
 * cancelling the dialog disposes the subscription. onComplete and onError dismiss the dialog and
 * pass the Disposable to the subclass's onSubscribeEnd. The no-argument constructor creates no
 * dialog, so every dialog call is skipped.
 */
package com.syvinex.cdshg.net.rx;

import android.content.Context;
import android.content.DialogInterface;

import com.alroto.appbase.LogUtils;
import com.syvinex.cdshg.App;
import com.syvinex.cdshg.activity.update.UpdateAppActivity;
import com.syvinex.cdshg.bean.version.VersionBean;
import com.syvinex.cdshg.manager.UserManager;
import com.syvinex.cdshg.net.exception.ResponseException;
import com.syvinex.cdshg.net.exception.TokenException;
import com.syvinex.cdshg.net.exception.VersionExpiredException;
import com.syvinex.cdshg.utils.AppManager;
import com.syvinex.cdshg.utils.DialogFactory;
import com.syvinex.cdshg.utils.ToastUtil;
import com.syvinex.cdshg.view.LoadingProgressDialog;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

/**
 * 网络请求统一处理
 */
public abstract class ShgNetApiObserver<T> implements Observer<T>, DialogInterface.OnCancelListener {

    /**
     * Set in onSubscribe and null before it.
     */
    private Disposable disposable;
    private Context context;
    private CharSequence msg;
    public LoadingProgressDialog mLoadingDialog;

    public ShgNetApiObserver() {

    }

    /**
     * 激活加载，使用默认提示
     */
    public ShgNetApiObserver(Context context) {
        this(context, "加载中...");
    }

    /**
     * 激活加载，带提示
     */
    public ShgNetApiObserver(Context context, CharSequence msg) {
        this.context = context;
        this.msg = msg;
        mLoadingDialog = DialogFactory.getAppProgressDialog(context);
    }

    @Override
    public void onError(Throwable t) {
        // The dialog is dismissed and onSubscribeEnd is called before branching, so cleanup
        // happens for every error type.
        LogUtils.e("SHG", "处理异常", t);
        dismissLoadDialog();
        onSubscribeEnd(disposable);
        if (t instanceof TokenException) {
            // An invalid token logs the user out and shows no toast.
            UserManager.INSTANCE.kickoff();
        } else if (t instanceof SocketTimeoutException) {
            ToastUtil.show(App.Companion.instance(), "连接超时");
        } else if (t instanceof ConnectException) {
            ToastUtil.show(App.Companion.instance(), "连接服务器失败，请检查网络是否开启");
        } else if (t instanceof UnknownHostException) {
            ToastUtil.show(App.Companion.instance(), "连接服务器失败");
        } else if (t instanceof VersionExpiredException) {
            VersionExpiredException exception = (VersionExpiredException) t;
            VersionBean versionBean = exception.getVersionBean();
            if (versionBean == null) {
                ToastUtil.show(App.Companion.instance(), t.getMessage());
            } else {
                // Opens the update screen from the current activity with the server's download
                // URL.
                UpdateAppActivity.startActivity(AppManager.getAppManager().currentActivity(), versionBean.getAppDownloadUrl());
            }
        } else if (t instanceof NullPointerException) {
            // This covers a missing ResultCode in JsonProcessor and a null data value from
            // ResponseFilterFun.
            ToastUtil.show(App.Companion.instance(), "服务器数据返回错误");
        } else if (t instanceof ResponseException) {
            // The message is already user-facing, for example "数据错误[-500]" or the server's
            // ResultMessage.
            ToastUtil.show(App.Companion.instance(), t.getMessage());
        } else {
            ToastUtil.show(App.Companion.instance(), "请求失败，未知错误");
            t.printStackTrace();
        }
    }

    /**
     * 开启加载
     */
    private void showLoadDialog(CharSequence message) {
        // Any showing instance is dismissed before the dialog is shown again with the new message.
        dismissLoadDialog();
        if (mLoadingDialog != null) {
            // Cancelling the dialog, for example with the back key, calls onCancel. A plain
            // dismiss does not call onCancel.
            mLoadingDialog.setOnCancelListener(this);
            mLoadingDialog.setMessage(message);
            mLoadingDialog.setCancelable(true);
            mLoadingDialog.show();
        }
    }

    private void dismissLoadDialog() {
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
    }

    /**
     * Called from onComplete and onError. onCancel only disposes and does not call this.
     */
    public abstract void onSubscribeEnd(Disposable disposable);

    @Override
    public void onComplete() {
        dismissLoadDialog();
        onSubscribeEnd(disposable);
    }

    @Override
    public void onSubscribe(Disposable d) {
        disposable = d;
        showLoadDialog(msg);
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Cancelling before onSubscribe has run finds no disposable and does nothing.
        if (disposable != null) disposable.dispose();
    }
}
