/*
 * RxJava mapper that unwraps a BaseResponseBean to its data field.
 */
package com.syvinex.cdshg.net.rx;

import com.syvinex.cdshg.net.BaseResponseBean;

import io.reactivex.functions.Function;

/**
 * 过滤BaseResponseBean<T>
 */
public class ResponseFilterFun<T> implements Function<BaseResponseBean<T>,T> {
    @Override
    public T apply(BaseResponseBean<T> tBaseResponseBean) throws Exception {
        // A null data value here makes RxJava 2's map throw NullPointerException.
        return tBaseResponseBean.data;
    }
}
