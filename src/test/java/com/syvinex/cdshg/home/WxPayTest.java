/*
 * Tests the WeChat pay entry screen. The test builds the intent the WeChat SDK would deliver,
 * starts WXPayEntryActivity with it, and records what the screen posts on EventBus. PayListener
 * subscribes to Object, so every event posted on the default bus while it is registered is kept in
 * arrival order. The test unregisters it in finally so the default bus does not keep it for later
 * tests.
 */
package com.syvinex.cdshg.home;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.syvinex.cdshg.AppTestCase;
import com.syvinex.cdshg.bean.event.PayEvent;
import com.syvinex.cdshg.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class WxPayTest extends AppTestCase {

    public static class PayListener {
        final List<Object> events = new ArrayList<>();

        @Subscribe
        public void on(Object e) {
            events.add(e);
        }
    }

    /** The intent WeChat sends back to the app's pay entry after a payment, built with the SDK's own sender. */
    private static Intent fromWechat(int errCode) {
        Application app = RuntimeEnvironment.getApplication();
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        // Only errCode 0 gets an empty errStr. The response goes through toBundle so the entry
        // reads it exactly as the SDK would write it.
        resp.errStr = errCode == 0 ? "" : "用户取消";
        resp.prepayId = "wx201410272009395522657a690389285100";
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.targetClassName = WXPayEntryActivity.class.getName();
        args.bundle = bundle;
        args.content = "weixin://sendresp";
        args.launchMode = 1;
        // send must report success. The shadow application records the launch instead of
        // performing it, so getNextStartedActivity returns the built intent.
        assertTrue(MMessageActV2.send(app, args));
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void wechatPayResultIsPostedAndTheEntryCloses() {
        PayListener listener = new PayListener();
        EventBus.getDefault().register(listener);
        try {
            WXPayEntryActivity paid = start(WXPayEntryActivity.class, fromWechat(BaseResp.ErrCode.ERR_OK));
            assertTrue(paid.isFinishing());
            // A successful payment finishes the entry and posts a single WxPaySuccess.
            assertEquals(1, listener.events.size());
            assertTrue(listener.events.get(0) instanceof PayEvent.WxPaySuccess);

            WXPayEntryActivity failed = start(WXPayEntryActivity.class, fromWechat(BaseResp.ErrCode.ERR_USER_CANCEL));
            assertTrue(failed.isFinishing());
            assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
            // A cancelled payment also finishes the entry, toasts, and appends WxPayErr, so the
            // list grows from 1 to 2 with the success event still first.
            assertEquals(2, listener.events.size());
            assertTrue(listener.events.get(1) instanceof PayEvent.WxPayErr);
        } finally {
            EventBus.getDefault().unregister(listener);
        }
    }
}
