/*
 * Wraps the blocking Alipay PayTask call in an RxJava Observable that emits one PayResult for each
 * subscription and then completes.
 */
package com.alroto.alipay;

import android.app.Activity;

import com.alipay.sdk.app.PayTask;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.Map;

/**
 * 支付宝支付工具
 */
public class AliPayUtils {

    /**
     * 用服务端签好的订单信息调起支付宝支付。PayTask会阻塞当前线程，订阅时需切到子线程
     */
    public static Observable<PayResult> pay(final Activity activity, final String orderInfo) {
        // Each subscription starts a new payment. An exception thrown by PayTask reaches the
        // subscriber's onError, because Observable.create routes exceptions thrown in subscribe
        // there.
        return Observable.create(new ObservableOnSubscribe<PayResult>() {
            @Override
            public void subscribe(ObservableEmitter<PayResult> e) throws Exception {
                PayTask payTask = new PayTask(activity);
                Map<String, String> result = payTask.payV2(orderInfo, true);
                e.onNext(new PayResult(result));
                e.onComplete();
            }
        });
    }
}
