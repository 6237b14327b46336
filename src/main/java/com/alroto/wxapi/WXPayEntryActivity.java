/*
 * Receives WeChat's payment result Intents, lets IWXAPI parse them, and routes each response to
 * onPaySuccess or onPayErr by its error code.
 */
package com.alroto.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.alroto.wechat.WxPayUtil;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信支付结果页的基类：把微信传来的Intent交给IWXAPI处理，按errCode回调onPaySuccess或onPayErr
 */
public abstract class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses the AppId stored by WxPayUtil.registerApp, so registration must happen before this
        // activity is opened.
        api = WXAPIFactory.createWXAPI(this, WxPayUtil.getAppId());
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent return the new Intent when the activity is reused for a later
        // result.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
    }

    @Override
    public void onResp(BaseResp baseResp) {
        if (baseResp.errCode == BaseResp.ErrCode.ERR_OK) {
            onPaySuccess(baseResp);
        } else {
            // Every code other than ERR_OK, cancellation included, goes to onPayErr.
            onPayErr(baseResp);
        }
    }

    /**
     * 支付成功
     */
    protected abstract void onPaySuccess(BaseResp baseResp);

    /**
     * 支付失败或取消
     */
    protected abstract void onPayErr(BaseResp baseResp);
}
