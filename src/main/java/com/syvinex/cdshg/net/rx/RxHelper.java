/*
 * Supplies reusable ObservableTransformers for network calls. One moves the subscription to the io
 * scheduler and delivery to the Android main thread; the other also unwraps a BaseResponseBean
 * before switching.
 */
package com.syvinex.cdshg.net.rx;

import com.syvinex.cdshg.net.BaseResponseBean;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Rx线程切换及返回数据处理
 */
public class RxHelper {

    /**
     * io线程请求，主线程回调
     */
    public static <T> ObservableTransformer<T, T> switchMainThread() {
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> upstream) {
                // subscribeOn decides where the request runs and observeOn where the observer's
                // callbacks run, so map steps placed before compose run on io.
                return upstream.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        };
    }

    /**
     * 校验返回码，取出Data，并切换到主线程
     */
    public static <T> ObservableTransformer<BaseResponseBean<T>, T> transformerData() {
        return new ObservableTransformer<BaseResponseBean<T>, T>() {
            @Override
            public ObservableSource<T> apply(Observable<BaseResponseBean<T>> upstream) {
                // Both map steps come before the thread switch, so unwrapping runs on io and only
                // the extracted T reaches the main thread.
                return upstream.map(new ResponseFun<BaseResponseBean<T>>())
                        .map(new ResponseFilterFun<T>())
                        .compose(RxHelper.<T>switchMainThread());
            }
        };
    }
}
