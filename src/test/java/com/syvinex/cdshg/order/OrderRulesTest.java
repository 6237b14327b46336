/*
 * Checks order rules through the screens and directly through the NetApiCenter client, against the
 * fake server's shared JSON state in server.data. The rules are which state label and action
 * buttons an order's details show, how long a refund reason must be, that an order cannot get a
 * second refund, and how coupons are claimed and expire. refusal() turns a refused call into its
 * message, so refusals are compared as plain strings. Rows added to server.data are removed in
 * finally blocks because the seeded data is shared with every other test.
 */
package com.syvinex.cdshg.order;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.syvinex.cdshg.R;
import com.syvinex.cdshg.activity.evaluate.GoodsEvaluateDetailsActivity;
import com.syvinex.cdshg.activity.refund.ApplyRefundActivity;
import com.syvinex.cdshg.bean.ticket.TicketBean;
import com.syvinex.cdshg.bean.ticket.TicketStatusBean;
import com.syvinex.cdshg.net.NetApiCenter;
import com.syvinex.cdshg.net.NetApiGeneratorFactory;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The rules the order jobs rest on: states and their actions, refunds, coupons. */
public class OrderRulesTest extends OrderTestCase {

    @Test
    public void orderStateFromItsFieldsAndTheActionsEachOffers() {
        loginAs("100001");
        // Each row holds the order number, the expected state label, then the texts of action
        // buttons 1 and 2, where null means the button must be hidden; the four refund rows, for
        // example, expect neither button.
        String[][] cases = {
                {UNPAID, "待付款", "删除订单", "去付款"},
                {TO_USE_2, "待使用", null, "查看使用详情"},
                {DONE_REVIEWED, "已完成", "删除订单", "查看评价"},
                {DONE_TWO_GOODS, "已完成", "删除订单", "立即评价"},
                {CANCELLED, "已取消", null, "再次购买"},
                {REFUND_APPLIED, "申请退款", null, null},
                {REFUNDING, "退款中", null, null},
                {REFUNDED, "退款完成", null, null},
                {REFUND_FAILED, "退款失败", null, null},
        };
        for (String[] c : cases) {
            Activity a = details(c[0]);
            assertEquals(c[0], c[1], text(a, R.id.tv_order_state));
            // A hidden button is read as null so that it can match a null entry in the table.
            assertEquals(c[0], c[2], a.findViewById(R.id.tv_action_1).isShown() ? text(a, R.id.tv_action_1) : null);
            assertEquals(c[0], c[3], a.findViewById(R.id.tv_action_2).isShown() ? text(a, R.id.tv_action_2) : null);
            // The refund offer may show only on TO_USE_2; on every other row it must be hidden.
            assertFalse(c[0], a.findViewById(R.id.tv_apply_refund).isShown() && !c[0].equals(TO_USE_2));
        }
        // On the two-goods done order, the second action is expected to give an upgrade toast
        // instead of opening a screen.
        click(details(DONE_TWO_GOODS), R.id.tv_action_2);
        waitForToast("请升级最新版本");
        Activity reviewed = details(DONE_REVIEWED);
        click(reviewed, R.id.tv_action_2);
        // opened() only peeks at the next started activity, so the class is read without consuming
        // the intent.
        assertEquals(GoodsEvaluateDetailsActivity.class.getName(), opened(reviewed));

        // the same fields read otherwise: paid goods not yet sent, then status 9 (to be used)
        JsonObject o = order(UNPAID).deepCopy();
        // The fields are set on a deep copy, so X1 can get its own pay, type and physical status
        // while the seeded UNPAID row stays as it was.
        o.addProperty("OrderNo", "X1");
        o.addProperty("OrderPayStatus", "1");
        o.addProperty("OrderType", "1");
        o.addProperty("PhysicalStatus", "0");
        JsonArray orders = server.data.getAsJsonArray("orders");
        orders.add(o);
        try {
            assertEquals("待发货", text(details("X1"), R.id.tv_order_state));
            // o is the same object that sits in the orders array, so changing OrderStatus here
            // changes what the next details call reads.
            o.addProperty("OrderStatus", "9");
            assertEquals("待使用", text(details("X1"), R.id.tv_order_state));
        } finally {
            // Removing X1 in finally keeps the order lists of later tests unchanged even when an
            // assertion fails.
            orders.remove(o);
        }

        // the server deletes only what the screen offers, and only the member's own
        NetApiCenter api = NetApiGeneratorFactory.getNetApiCenter();
        // Member 100001 may not delete the to-be-used order, and the order belonging to 100002 is
        // refused as if it did not exist.
        assertEquals("该订单不能删除", refusal(api.delOrder(TO_USE_2)));
        assertEquals("订单不存在", refusal(api.delOrder("202612010830000013")));
        // Both refused deletes must leave their orders in the server data.
        assertTrue(order(TO_USE_2) != null && order("202612010830000013") != null);
    }

    @Test
    public void refundReasonLengthAndARefundRefusedTwice() {
        loginAs("100001");
        // The count is taken first so that the check at the end can show the refused second refund
        // added no row.
        int refunds = server.data.getAsJsonArray("refunds").size();
        Activity apply = applyFor(TO_USE_2, "336.00");
        assertEquals("¥336.00", text(apply, R.id.tv_refund_money));
        // This reason has 7 characters, one short of the 8 the toast asks for, so the submit is
        // refused before any confirm dialog.
        type(apply, R.id.et_refund_reason, "不想去了谢谢您");
        click(apply, R.id.tv_submit);
        waitForToast("退款原因至少输入8个字");
        // No dialog at all shows that the length check runs before the confirmation is asked.
        assertNull(ShadowDialog.getLatestDialog());

        // an order whose refund is under way is refused a second one
        NetApiCenter api = NetApiGeneratorFactory.getNetApiCenter();
        // isRefund reports true for the to-be-used order and false for the one whose refund is
        // already applied.
        assertTrue(api.isRefund(TO_USE_2).blockingFirst().data);
        assertFalse(api.isRefund(REFUND_APPLIED).blockingFirst().data);
        // This reason has 10 characters, which passes the length check, so the confirm dialog
        // appears and the server is called.
        Activity again = applyFor(REFUND_APPLIED, "1299.00");
        type(again, R.id.et_refund_reason, "再申请一次退款可以吗");
        click(again, R.id.tv_submit);
        answer("亲，您确定要退款吗?", YES);
        waitForToast("该订单不能申请退款");
        // Both the unchanged refund count and the unchanged status 10 (the status a new refund
        // sets in RefundTest) show that the refusal changed nothing on the server.
        assertEquals(refunds, server.data.getAsJsonArray("refunds").size());
        assertEquals("10", order(REFUND_APPLIED).get("OrderStatus").getAsString());

        // a member without a name has no contact
        loginAs("100002");
        // No reason is typed here, yet the data-error toast appears, so the missing-contact check
        // comes before the reason-length check.
        click(applyFor(TO_USE_2, "336.00"), R.id.tv_submit);
        waitForToast("数据异常");
    }

    @Test
    public void aCouponIsClaimedOnceAndExpiresByDate() {
        loginAs("100001");
        NetApiCenter api = NetApiGeneratorFactory.getNetApiCenter();
        // In the seeded data, C01 is already claimed by this member and C05 is past its expiry.
        assertEquals("您已领取过该优惠券", refusal(api.couponReceive("C01")));
        assertEquals("优惠券已过期", refusal(api.couponReceive("C05")));

        JsonArray coupons = server.data.getAsJsonArray("coupons");
        JsonArray claimed = server.data.getAsJsonArray("memberCoupons");
        // day(-1) and day(1) are 24 hours either side of now, so T1/T3 are always expired and
        // T2/T4 always valid, whenever the test runs.
        String yesterday = day(-1), tomorrow = day(1);
        try {
            coupons.add(coupon("T1", yesterday));
            coupons.add(coupon("T2", tomorrow));
            coupons.add(coupon("T3", yesterday));
            coupons.add(coupon("T4", tomorrow));
            // T3 and T4 are recorded as claimed and unused by 100001, so they belong in the
            // member's own lists and not among the claimable coupons.
            for (String id : new String[]{"T3", "T4"}) {
                JsonObject m = new JsonObject();
                m.addProperty("CouponNo", "Q" + id);
                m.addProperty("CouponId", id);
                m.addProperty("UserCode", "100001");
                m.addProperty("IsUsed", false);
                claimed.add(m);
            }
            List<String> claimable = names(api.couponList().blockingFirst().data);
            assertTrue(claimable.contains("T2") && !claimable.contains("T1"));
            TicketStatusBean mine = api.componMyList().blockingFirst().data;
            assertTrue(names(mine.getUnUsed().getData()).contains("T4") && names(mine.getExpired().getData()).contains("T3"));
            // A total of 2 means one more expired claim of this member is expected besides T3.
            assertEquals(2, mine.getExpired().getTotalCount());
            assertEquals("优惠券已过期", refusal(api.couponReceive("T1")));
            // The first claim of T2 succeeds and the second is refused, so a coupon counts as
            // claimed once per member.
            assertTrue(api.couponReceive("T2").blockingFirst().data);
            assertEquals("您已领取过该优惠券", refusal(api.couponReceive("T2")));
        } finally {
            // asList() is a live view of the array, so removeIf deletes every coupon and claim
            // with a T-prefixed id from the shared data, even after a failure part-way through.
            coupons.asList().removeIf(c -> c.getAsJsonObject().get("Id").getAsString().startsWith("T"));
            claimed.asList().removeIf(c -> c.getAsJsonObject().get("CouponId").getAsString().startsWith("T"));
        }
    }

    /**
     * Starts the refund screen with the extras it reads: the order number and the amount as a
     * string, for example "336.00", which the screen shows as ¥336.00.
     */
    private static Activity applyFor(String orderNo, String money) {
        return start(ApplyRefundActivity.class, new Intent().putExtra("EXTRA_ORDER_NO", orderNo).putExtra("EXTRA_ORDER_MONEY", money));
    }

    /**
     * Builds the smallest coupon row the tests need; Name is set to the id so names() results can
     * be matched against ids.
     */
    private static JsonObject coupon(String id, String expires) {
        JsonObject c = new JsonObject();
        c.addProperty("Id", id);
        c.addProperty("CouponTypeName", "代金券");
        c.addProperty("Name", id);
        c.addProperty("ExpiredTime", expires);
        c.addProperty("UsableRangeName", "全部商品");
        return c;
    }

    /**
     * Shifts now by whole days and formats the result, so -1 gives this same time yesterday; the
     * long literal makes the product long.
     */
    private static String day(int fromToday) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date(System.currentTimeMillis() + fromToday * 86400000L));
    }

    /**
     * Collects the ticket names; since coupon() uses the id as the name, this yields the ids T1–T4
     * for the added coupons.
     */
    private static List<String> names(List<TicketBean> tickets) {
        List<String> names = new ArrayList<>();
        for (TicketBean t : tickets) names.add(t.getName());
        return names;
    }
}
