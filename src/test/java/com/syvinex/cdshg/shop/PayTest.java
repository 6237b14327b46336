/*
 * Covers an order the member leaves unpaid, the rules the server applies before handing out pay
 * parameters, and the screens opened after a payment succeeds. Orders come from ShopData.newOrder
 * as the logged-in member. payScreen opens the pay screen with an order number and price as
 * extras.
 */
package com.syvinex.cdshg.shop;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.syvinex.cdshg.AppTestCase;
import com.syvinex.cdshg.R;
import com.syvinex.cdshg.activity.AccountActivity;
import com.syvinex.cdshg.activity.MainActivity;
import com.syvinex.cdshg.activity.goods.pay.PaySuccessActivity;
import com.syvinex.cdshg.activity.order.OrderListActivity;
import com.syvinex.cdshg.net.NetApiGeneratorFactory;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import static com.syvinex.cdshg.shop.ShopData.assertRefused;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Paying an order and the pay-success screen with the payment stand-ins, which answer unpaid; the pay parameters' rules. */
public class PayTest extends AppTestCase {

    @Test
    public void payNotMadeLeavesTheOrderUnpaid() {
        loginAs("100002");
        String orderNo = ShopData.newOrder("1007");
        AccountActivity pay = payScreen(orderNo, "128.00");
        assertEquals("¥128.00", text(pay, R.id.tv_total_price));
        assertTrue(shows(pay, "结算") && shows(pay, "支付宝") && shows(pay, "微信"));
        pay.findViewById(R.id.tv_account).performClick();
        // Here the Alipay call answers that the user cancelled midway, so the screen stays open
        // and the order stays unpaid.
        waitForToast("用户中途取消");
        assertFalse(pay.isFinishing());
        assertEquals("0", ShopData.order(server, orderNo).get("OrderPayStatus").getAsString());

        // WeChat: the app hands the parameters to WeChat's SDK, which finds no WeChat here
        AccountActivity wx = payScreen(orderNo, "128.00");
        ListView types = wx.findViewById(R.id.lv_pay_type);
        // Row 1 of the pay types is WeChat, and choosing it selects that row and clears row 0.
        types.getChildAt(1).performClick();
        waitFor("the choice", () -> types.getChildAt(1).findViewById(R.id.tv_selected).isSelected());
        assertTrue(types.getChildAt(1).findViewById(R.id.tv_selected).isSelected());
        assertFalse(types.getChildAt(0).findViewById(R.id.tv_selected).isSelected());
        wx.findViewById(R.id.tv_account).performClick();
        // The hand-over shows only in the log, where WeChat's SDK writes its sendReq call, and the
        // order stays unpaid.
        waitFor("WeChat's SDK", () -> ShadowLog.getLogs().stream().anyMatch(l -> l.msg != null && l.msg.contains("sendReq")));
        assertEquals("0", ShopData.order(server, orderNo).get("OrderPayStatus").getAsString());

        // back asks whether to give up
        wx.onBackPressed();
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("是否放弃支付？", ((TextView) ask.findViewById(android.R.id.message)).getText().toString());
        // The negative button keeps the screen open, while a second back followed by the positive
        // button closes it.
        ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        waitFor("the dialog to close", () -> !ask.isShowing());
        assertFalse(wx.isFinishing());
        wx.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor("the screen to close", wx::isFinishing);
    }

    @Test
    public void payParametersOnlyForOwnUnpaidOrders() {
        // The first order belongs to 100001, so when 100002 asks for it, it is reported as not
        // existing for both Alipay and WeChat.
        loginAs("100001");
        String foreign = ShopData.newOrder("1007");
        loginAs("100002");
        assertRefused("订单不存在", NetApiGeneratorFactory.getNetApiCenter().getAlipaySign(foreign));
        assertRefused("订单不存在", NetApiGeneratorFactory.getNetApiCenter().getwxpaysign(foreign));
        String own = ShopData.newOrder("1007");
        String sign = NetApiGeneratorFactory.getNetApiCenter().getAlipaySign(own).blockingFirst().data.getSign();
        // The Alipay sign string carries the order number and the amount, 128.00 for one of 1007.
        assertTrue(sign.contains("\"out_trade_no\":\"" + own + "\"") && sign.contains("\"total_amount\":\"128.00\""));
        JsonObject order = ShopData.order(server, own);
        order.addProperty("OrderPayStatus", "1");
        assertRefused("订单已支付", NetApiGeneratorFactory.getNetApiCenter().getAlipaySign(own));
        assertRefused("订单已支付", NetApiGeneratorFactory.getNetApiCenter().getwxpaysign(own));
        // The order is still marked paid when it is also closed, yet the answer is the closed
        // message, so the server checks closed before paid.
        order.addProperty("OrderStatus", "2");
        assertRefused("订单已关闭，无法支付", NetApiGeneratorFactory.getNetApiCenter().getAlipaySign(own));
    }

    @Test
    public void paySuccessOpensMyOrders() {
        loginAs("100002");
        PaySuccessActivity done = start(PaySuccessActivity.class);
        assertTrue(shows(done, "支付成功"));
        click(done, R.id.tv_submit);
        // The button starts two activities: the order list first, then the main screen on page 2.
        Intent first = shadowOf(done).getNextStartedActivity();
        Intent second = shadowOf(done).getNextStartedActivity();
        assertEquals(OrderListActivity.class.getName(), first.getComponent().getClassName());
        assertEquals(MainActivity.class.getName(), second.getComponent().getClassName());
        assertEquals(2, second.getIntExtra("EXTRA_PAGE", -1));
    }

    static AccountActivity payScreen(String orderNo, String price) {
        return start(AccountActivity.class, new Intent().setClassName("com.syvinex.cdshg", AccountActivity.class.getName())
                .putExtra("EXTRA_ORDER_ID", orderNo).putExtra("EXTRA_TOTAL_PRICE", price));
    }
}
