/*
 * Passes the bean through unchanged when checkResultCode does not throw and isSuccess is true.
 */
package com.syvinex.cdshg.net.rx;

import com.syvinex.cdshg.net.BaseResponseBean;
import com.syvinex.cdshg.net.exception.ResponseException;

import io.reactivex.functions.Function;

/**
 * 校验返回码，请求失败时抛出ResponseException
 */
public class ResponseFun<T extends BaseResponseBean<?>> implements Function<T, T> {
    @Override
    public T apply(T baseResponseBean) throws Exception {
        // This is checked first, so its exceptions take priority over the generic failure below,
        // which carries the server message.
        BaseResponseBean.checkResultCode(baseResponseBean);
        if (!baseResponseBean.isSuccess()) {
            throw new ResponseException(baseResponseBean.getResultMessage());
        }
        return baseResponseBean;
    }
}
