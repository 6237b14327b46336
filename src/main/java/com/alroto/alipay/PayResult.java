/*
 * Keeps the resultStatus and memo entries of the payV2 result map, answers whether the payment
 * succeeded, and turns the status code into a message.
 */
package com.alroto.alipay;

import java.util.Map;

/**
 * 支付宝支付结果，由PayTask.payV2返回的结果Map解析
 */
public class PayResult {
    private String resultStatus;
    private String memo;

    public PayResult(Map<String, String> rawResult) {
        resultStatus = rawResult.get("resultStatus");
        memo = rawResult.get("memo");
    }

    /**
     * resultStatus为9000时支付成功
     */
    public boolean isPaySuccess() {
        // Calling equals on the literal means a null status does not throw and counts as not
        // successful.
        return "9000".equals(resultStatus);
    }

    /**
     * 支付结果状态的说明
     */
    public String getResultStatusMsg() {
        switch (resultStatus) {
            case "9000":
                return "订单支付成功";
            case "8000":
                return "正在处理中";
            case "4000":
                return "订单支付失败";
            case "5000":
                return "重复请求";
            case "6001":
                return "用户中途取消";
            case "6002":
                return "网络连接出错";
            case "6004":
                return "支付结果未知";
            default:
                // Any unlisted code falls back to memo. For example, "1234" returns memo, while
                // "6001" returns the cancel message.
                return memo;
        }
    }
}
