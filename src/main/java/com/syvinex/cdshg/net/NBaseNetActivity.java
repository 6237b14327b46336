/*
 * Base activity that sets the layout from getLayoutId, binds ButterKnife, runs the findViewById
 * and then initView hooks, and registers itself with AppManager. onDestroy reverses this: it
 * clears subscriptions, dismisses the loading dialog, unbinds views and unregisters. Subscriptions
 * are collected in a CompositeDisposable created lazily by addSubscription. A single
 * LoadingProgressDialog is created on first show and reused.
 */
package com.syvinex.cdshg.net;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.syvinex.cdshg.utils.AppManager;
import com.syvinex.cdshg.utils.DialogFactory;
import com.syvinex.cdshg.view.LoadingProgressDialog;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * activity基类,自带的ButterKnife的绑定和解绑
 */
public abstract class NBaseNetActivity extends AppCompatActivity
{
    protected Context applicationContext;
    protected Context context;
    protected CompositeDisposable disposables;

    private Unbinder unbinder;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The content view must be set before ButterKnife.bind so bound views exist, and the hooks
        // run after binding so bound fields are ready.
        setContentView(getLayoutId());
        context = this;
        applicationContext = getApplicationContext();
        unbinder = ButterKnife.bind(this);
        findViewById(savedInstanceState);
        initView(savedInstanceState);
        AppManager.getAppManager().addActivity(this);
    }

    /**
     * Takes a Bundle, so it overloads rather than overrides Activity.findViewById(int).
     */
    public abstract void findViewById(Bundle savedInstanceState);

    public abstract void initView(Bundle savedInstanceState);

    public abstract int getLayoutId();

    @Override
    protected void onDestroy()
    {
        // clear disposes every added subscription but keeps the composite usable.
        dispose();
        dismissLoadDialog();
        unbinder.unbind();// 解绑ButterKnife
        AppManager.getAppManager().finishActivity(this);
        super.onDestroy();
    }

    /**
     * @param subscription 订阅Disposable
     */
    public void addSubscription(Disposable subscription)
    {
        if (subscription != null)
        {
            // Created only on the first non-null subscription; a null argument is ignored.
            if (disposables == null)
            {
                disposables = new CompositeDisposable();
            }
            disposables.add(subscription);
        }
    }

    /**
     * 删除消息订阅
     *
     * @param disposable 订阅Disposable
     */
    public void dispose(Disposable disposable)
    {
        if (disposables != null)
        {
            // CompositeDisposable.remove also disposes the removed item if it was present.
            disposables.remove(disposable);
        }
    }

    /**
     * 清除所有事件
     */
    public void dispose()
    {
        if (disposables != null)
        {
            disposables.clear();
        }
    }

    public LoadingProgressDialog mLoadingDialog;

    /**
     * 展示加载框等待
     *
     * @param resId 资源文件
     */
    public void showLoadDialog(int resId)
    {
        showLoadDialog(getString(resId));
    }

    /**
     * 展示加载框等待
     */
    public void showLoadDialog()
    {
        showLoadDialog("加载中...");
    }

    /**
     * 展示加载框等待
     *
     * @param text 要显示的文字
     */
    public void showLoadDialog(CharSequence text)
    {
        //先销毁之前的
        dismissLoadDialog();
        //重新获取
        if (this.mLoadingDialog == null)
        {
            // Created once and kept for later calls; dismissLoadDialog does not null it.
            mLoadingDialog = DialogFactory.getAppProgressDialog(this);
        }
        this.mLoadingDialog.setMessage(text);
        // Not cancelable, so the back key cannot close it; only dismissLoadDialog does.
        this.mLoadingDialog.setCancelable(false);
        this.mLoadingDialog.show();
    }

    /**
     * 取消展示等待框
     */
    public void dismissLoadDialog()
    {
        // Safe to call before any dialog was shown; it does nothing while mLoadingDialog is null.
        if (mLoadingDialog != null)
        {
            mLoadingDialog.dismiss();
        }
    }
}
