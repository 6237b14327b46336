/*
 * Handles WeChat Pay results by overriding the base activity's success and error callbacks; each
 * posts a PayEvent on the default EventBus for subscribers, then closes this activity.
 */
package com.syvinex.cdshg.wxapi;

import com.alroto.appbase.LogUtils;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.syvinex.cdshg.bean.event.PayEvent;
import com.syvinex.cdshg.utils.ToastUtil;

import org.greenrobot.eventbus.EventBus;

public class WXPayEntryActivity extends com.alroto.wxapi.WXPayEntryActivity {
    @Override
    protected void onPaySuccess(BaseResp baseResp) {
        EventBus.getDefault().post(new PayEvent.WxPaySuccess());
        finish();
    }

    @Override
    protected void onPayErr(BaseResp baseResp) {
        ToastUtil.show(WXPayEntryActivity.this, "支付失败");
        // Logs the SDK's error code and message under tag "SHG", so the cause stays traceable
        // after the toast disappears.
        LogUtils.d("SHG", String.format("支付失败[%d]:%s", baseResp.errCode, baseResp.errStr));
        EventBus.getDefault().post(new PayEvent.WxPayErr());
        finish();
    }
}
