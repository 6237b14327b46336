/*
 * Stand-in for the Alipay SDK's com.alipay.sdk.app.PayTask: only the members com.alroto.alipay calls.
 * No payment is made: every call answers as a user cancelling it (resultStatus 6001).
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    public PayTask(Activity activity) {
    }

    /**
     * Answers what the SDK answers when the user leaves the cashier without paying.
     */
    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("result", "");
        result.put("memo", "用户取消");
        return result;
    }
}
