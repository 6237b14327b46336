/*
 * Base fragment that inflates getLayoutId, binds ButterKnife, then calls findViewById and
 * initView, in that order, from onViewCreated. It keeps a CompositeDisposable of request
 * subscriptions: subclasses add them with addSubscription and drop them with dispose(d), and
 * onDestroyView clears the whole set before unbinding views, so pending requests are cancelled
 * before their views go away.
 */
package com.syvinex.cdshg.net;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * fragment基类,自带的ButterKnife的绑定和解绑
 */
public abstract class NBaseNetFragment extends Fragment
{
    protected Context context;
    protected CompositeDisposable disposables = new CompositeDisposable();

    private Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        context = getActivity();
        unbinder = ButterKnife.bind(this, view);
        findViewById(savedInstanceState);
        initView(savedInstanceState);
    }

    public abstract void findViewById(Bundle savedInstanceState);

    public abstract void initView(Bundle savedInstanceState);

    public abstract int getLayoutId();

    @Override
    public void onDestroyView()
    {
        // clear disposes every pending subscription but leaves the set usable for a recreated
        // view.
        dispose();
        unbinder.unbind();// 解绑ButterKnife
        super.onDestroyView();
    }

    /**
     * @param subscription 订阅Disposable
     */
    public void addSubscription(Disposable subscription)
    {
        if (subscription != null)
        {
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
        // remove also disposes the given Disposable if it is in the set.
        disposables.remove(disposable);
    }

    /**
     * 清除所有事件
     */
    public void dispose()
    {
        disposables.clear();
    }
}
