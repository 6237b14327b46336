/*
 * Container for two field-less marker classes that differ only by type.
 */
package com.syvinex.cdshg.bean.event;

public class PayEvent {

    public static class WxPaySuccess{} //微信支付成功

    public static class WxPayErr{} //微信支付失败

}
