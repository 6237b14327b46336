/*
 * Registers the app with WeChat and keeps its AppId in a static field. pay then builds a PayReq
 * from the server's order fields and hands it to WeChat, and the result page reads the same stored
 * AppId.
 */
package com.alroto.wechat;

import android.content.Context;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信支付工具：启动时注册AppId，下单后按服务端返回的参数发起支付
 */
public class WxPayUtil {
    private static String appId;

    /**
     * 将应用注册到微信
     */
    public static void registerApp(Context context, String appId) {
        WxPayUtil.appId = appId;
        IWXAPI api = WXAPIFactory.createWXAPI(context, appId);
        api.registerApp(appId);
    }

    /**
     * 已注册的AppId，支付结果页用它处理微信的回调
     */
    public static String getAppId() {
        return appId;
    }

    /**
     * 发起微信支付
     *
     * @return 请求是否已发送给微信
     */
    public static boolean pay(Context context, String appid, String partnerid, String prepayid,
                              String noncestr, String timestamp, String packageValue, String sign) {
        // The API object uses the AppId stored by registerApp, so registerApp must run first. The
        // request itself carries the appid argument.
        IWXAPI api = WXAPIFactory.createWXAPI(context, appId);
        PayReq req = new PayReq();
        req.appId = appid;
        req.partnerId = partnerid;
        req.prepayId = prepayid;
        req.nonceStr = noncestr;
        req.timeStamp = timestamp;
        req.packageValue = packageValue;
        req.sign = sign;
        return api.sendReq(req);
    }
}
