/*
 * Base fragment that inflates the layout given by layoutId and hands the created view to init. It
 * keeps every Rx subscription that subclasses add in one CompositeDisposable, which is cleared
 * when the view is destroyed.
 */
package com.alroto.basenet

import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.alroto.appbase.LogUtils
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/**
 * 所有Fragment的基类
 */
abstract class BaseNetFragmentKt : Fragment() {
    private val logTag = "BaseNetFragmentKt"

    // 管理Observables和Subscribers的订阅
    protected var disposables = CompositeDisposable()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(layoutId, container, false)
    }

    override fun onViewCreated(view: View?, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init(view, savedInstanceState)
    }

    override fun onDestroyView() {
        LogUtils.v(logTag, "onDestroyView")
        // 解除绑定时 取消异步任务的继续
        disposeAll()
        super.onDestroyView()
    }

    /**
     * 添加订阅
     */
    protected fun addSubscription(disposable: Disposable) {
        disposables.add(disposable)
    }

    /**
     * 取消订阅
     */
    protected fun dispose(disposable: Disposable) {
        // delete only removes the disposable from the container; it does not dispose it.
        disposables.delete(disposable)
    }

    /**
     * 取消所有订阅
     */
    protected fun disposeAll() {
        // clear disposes every held subscription but leaves the container usable, so subscriptions
        // added after the view is recreated still work.
        disposables.clear()
    }

    abstract val layoutId: Int
    /**
     * 初始化View
     */
    abstract fun init(view: View?, savedInstanceState: Bundle?)

}
