/*
 * With Alipay's pay task replaced by a cashier that marks the order paid and answers success,
 * pressing pay opens the success screen, closes the pay screen and leaves the order paid on the
 * server.
 */
package com.syvinex.cdshg.shop;

import com.syvinex.cdshg.AppTestCase;
import com.syvinex.cdshg.R;
import com.syvinex.cdshg.activity.AccountActivity;
import com.syvinex.cdshg.activity.goods.pay.PaySuccessActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** An order the member pays at the Alipay cashier (a test-only cashier that pays). */
@Config(shadows = PaidAlipay.class)
public class PaidTest extends AppTestCase {

    @Test
    public void paidWithAlipayOpensPaySuccess() {
        loginAs("100002");
        // 1007 costs 128.00, the price handed to the pay screen.
        String orderNo = ShopData.newOrder("1007");
        AccountActivity pay = PayTest.payScreen(orderNo, "128.00");
        pay.findViewById(R.id.tv_account).performClick();
        waitFor("the success screen", () -> shadowOf(pay).peekNextStartedActivity() != null);
        assertEquals(PaySuccessActivity.class.getName(), shadowOf(pay).getNextStartedActivity().getComponent().getClassName());
        assertTrue(pay.isFinishing());
        // Status "1" was written by the replaced cashier.
        assertEquals("1", ShopData.order(server, orderNo).get("OrderPayStatus").getAsString());
    }
}
