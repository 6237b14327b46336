/*
 * Drives the order screens under Robolectric against the fake server's shared JSON: the tabbed
 * order list with its paging and empty view, the details screen with pay info, goods and ticket
 * codes, and the delete, pay and buy-again actions. Rows are found by the text they show via
 * row(). A screen that has been started is taken with follow() or only peeked at with opened().
 * Rows these tests add to server.data are removed in finally blocks so that other tests see the
 * seeded data.
 */
package com.syvinex.cdshg.order;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.syvinex.cdshg.R;
import com.syvinex.cdshg.activity.AccountActivity;
import com.syvinex.cdshg.activity.goods.ProductDetailsActivity;
import com.syvinex.cdshg.activity.goods.ShopCartActivity;
import com.syvinex.cdshg.activity.order.OrderDetailsActivity;
import com.syvinex.cdshg.activity.order.OrderListActivity;
import com.syvinex.cdshg.activity.user.ExpendHistoryActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My orders, an order's details, delete, pay, buy again. */
public class OrderTest extends OrderTestCase {

    @Test
    public void myOrdersByTabWithPagingAndEmptyView() {
        loginAs("100001");
        OrderListActivity a = start(OrderListActivity.class);
        assertEquals("我的订单", text(a, R.id.tv_title_center));
        TabLayout tabs = a.findViewById(R.id.tab_layout);
        // The tab order is all, unpaid, to be used, done, which fixes the indexes 1–3 used below.
        assertTrue(shows(a, "全部") && shows(a, "待付款") && shows(a, "待使用") && shows(a, "已完成"));
        waitFor("all orders", () -> row(a, R.id.rv, "订单号：" + UNPAID) != null);
        View unpaid = row(a, R.id.rv, "订单号：" + UNPAID);
        assertTrue(shows(unpaid, "待付款") && shows(unpaid, "中医推拿套餐") && shows(unpaid, "共1件商品  实付：¥298.00"));
        // In the list, a refunded order reads 退款成功, while its details label reads 退款完成 (see
        // OrderRulesTest).
        assertTrue(shows(row(a, R.id.rv, "订单号：" + REFUNDED), "退款成功"));

        tabs.getTabAt(2).select();
        waitFor("to be used", () -> row(a, R.id.rv, "订单号：" + TO_USE_2) != null);
        assertTrue(shows(row(a, R.id.rv, "订单号：" + TO_USE_2), "共2件商品  实付：¥336.00"));
        // The to-be-used tab filters the rows, so the unpaid order must be gone.
        assertNull(row(a, R.id.rv, "订单号：" + UNPAID));
        tabs.getTabAt(3).select();
        waitFor("done", () -> row(a, R.id.rv, "订单号：" + DONE_REVIEWED) != null);
        assertNull(row(a, R.id.rv, "订单号：" + TO_USE_2));
        row(a, R.id.rv, "订单号：" + DONE_REVIEWED).performClick();
        // getNextStartedActivity consumes the intent, which also lets the intent's ORDER_NO extra
        // be checked.
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(OrderDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(DONE_REVIEWED, next.getStringExtra("ORDER_NO"));

        // 100002: one done order, nothing unpaid; 21 more unpaid orders come in two pages
        loginAs("100002");
        OrderListActivity other = start(OrderListActivity.class);
        waitFor("the one order", () -> row(other, R.id.rv, "订单号：202612010830000013") != null);
        ((TabLayout) other.findViewById(R.id.tab_layout)).getTabAt(1).select();
        // Tab 1 is unpaid, and 100002 has no unpaid order, so only the empty view shows.
        waitFor("the empty view", () -> shows(other, "暂无订单"));
        JsonArray orders = server.data.getAsJsonArray("orders");
        try {
            // Adds 21 unpaid copies, P100 to P120, created at 10:00 to 10:20, so P120 is the
            // newest; with 100002's done order that makes 22 orders.
            for (int i = 0; i < 21; i++) {
                JsonObject o = order(UNPAID).deepCopy();
                o.addProperty("MemberNo", "100002");
                o.addProperty("OrderNo", "P" + (100 + i));
                o.addProperty("CreateTime", String.format("2026-12-17T10:%02d:00", i));
                orders.add(o);
            }
            OrderListActivity paged = start(OrderListActivity.class);
            // The first page holds 20 rows, and P120 is among them, so the newest orders come
            // first.
            waitFor("the first page", () -> rows(paged) == 20);
            assertNotNull(row(paged, R.id.rv, "订单号：P120"));
            // the list laid out to its end asks for the next page
            waitFor("the second page", () -> rows(paged) == 22);
            assertNotNull(row(paged, R.id.rv, "订单号：202612010830000013"));
        } finally {
            // Removing rows by the P prefix takes out every added copy, and no seeded order number
            // starts with P.
            orders.asList().removeIf(o -> o.getAsJsonObject().get("OrderNo").getAsString().startsWith("P"));
        }
    }

    @Test
    public void orderDetailsWithPayInfoGoodsAndActions() {
        loginAs("100001");
        Activity a = details(TO_USE_2);
        assertEquals("订单详情", text(a, R.id.tv_title_center));
        assertEquals("待使用", text(a, R.id.tv_order_state));
        String info = text(a, R.id.tv_order_info);
        // Passing info as the message shows the whole text when one of the parts is missing.
        assertTrue(info, info.contains("下单时间：2026-12-10 14:00:00") && info.contains("订单数量：2") && info.contains("总价：¥336.00"));
        assertEquals("支付方式：微信支付\n支付时间：2026-12-10 14:02:10", text(a, R.id.tv_pay_info));
        assertTrue(shows(a, "艾灸调理套餐") && shows(a, "¥168.00"));
        // The refund offer is polled for separately instead of checked right away along with the
        // other fields.
        waitFor("the refund offer", () -> a.findViewById(R.id.tv_apply_refund).isShown());

        android.widget.ListView goods = a.findViewById(R.id.lv_goods);
        // getView builds the first goods row directly from the adapter, so no layout is needed
        // before clicking it.
        goods.getAdapter().getView(0, null, goods).findViewById(R.id.item_view).performClick();
        Intent product = shadowOf(a).getNextStartedActivity();
        assertEquals(ProductDetailsActivity.class.getName(), product.getComponent().getClassName());
        assertEquals("1002", ((com.syvinex.cdshg.bean.goods.GoodsBean) product.getSerializableExtra("EXTRA_GOODS_BEAN")).getGoodsId());
        assertEquals("查看使用详情", text(a, R.id.tv_action_2));
        click(a, R.id.tv_action_2);
        // On a to-be-used order, the second action opens the expense history screen.
        assertEquals(ExpendHistoryActivity.class.getName(), opened(a));

        // an unpaid order has no pay info
        Activity unpaid = details(UNPAID);
        assertFalse(unpaid.findViewById(R.id.tv_pay_info).isShown());
    }

    @Test
    public void orderDetailsShowTheGoodsTickets() {
        loginAs("100001");
        JsonObject goods = order(TO_USE).getAsJsonArray("ProList").get(0).getAsJsonObject();
        // Gives the first goods of TO_USE two ticket codes, one used and one unused, so that the
        // details must show each code with its use state.
        goods.add("Tickets", JsonParser.parseString("[{\"Ticket\":\"TK10030001\",\"IsUsed\":true},{\"Ticket\":\"TK10030002\",\"IsUsed\":false}]"));
        try {
            Activity a = details(TO_USE);
            assertTrue(shows(a, "券码：TK10030001") && shows(a, "已使用"));
            assertTrue(shows(a, "券码：TK10030002") && shows(a, "未使用"));
        } finally {
            // Puts back an empty ticket array so later tests see no tickets on this goods.
            goods.add("Tickets", new JsonArray());
        }
    }

    @Test
    public void deleteAnOrderFromItsDetails() {
        loginAs("100001");
        OrderListActivity list = start(OrderListActivity.class);
        waitFor("the order", () -> row(list, R.id.rv, "订单号：" + UNPAID_2) != null);
        row(list, R.id.rv, "订单号：" + UNPAID_2).performClick();
        // follow(list) takes the details screen that clicking the row started.
        Activity a = follow(list);
        waitFor("details", () -> shows(a, "删除订单"));
        click(a, R.id.tv_action_1);
        answer("是否要删除订单?", YES);
        waitForToast("删除成功");
        // After the delete, the details screen closes, the order is gone from the server data and
        // the list refreshes without it.
        assertTrue(a.isFinishing());
        assertNull(order(UNPAID_2));
        waitFor("the row to go", () -> row(list, R.id.rv, "订单号：" + UNPAID_2) == null);
    }

    @Test
    public void payAnUnpaidOrder() {
        loginAs("100001");
        Activity a = details(UNPAID);
        assertEquals("待付款", text(a, R.id.tv_order_state));
        assertEquals("去付款", text(a, R.id.tv_action_2));
        click(a, R.id.tv_action_2);
        Activity pay = follow(a);
        assertTrue(pay instanceof AccountActivity);
        assertEquals(UNPAID, pay.getIntent().getStringExtra("EXTRA_ORDER_ID"));
        // The pay screen gets the order id and the total as a bare amount string, without the ¥
        // sign.
        assertEquals("298.00", pay.getIntent().getStringExtra("EXTRA_TOTAL_PRICE"));
        assertFalse(pay.isFinishing());
    }

    @Test
    public void buyACancelledOrderAgainIntoTheCart() {
        loginAs("100001");
        JsonArray carts = server.data.getAsJsonArray("carts");
        try {
            Activity a = details(CANCELLED);
            assertEquals("已取消", text(a, R.id.tv_order_state));
            // A cancelled order offers no delete, only buy-again.
            assertFalse(a.findViewById(R.id.tv_action_1).isShown());
            click(a, R.id.tv_action_2);
            // The cart is not started right after the click, so the test polls until it is.
            waitFor("the cart", () -> opened(a) != null);
            Activity cart = follow(a);
            assertTrue(cart instanceof ShopCartActivity);
            waitFor("the goods in the cart", () -> shows(cart, "菊花茶") && shows(cart, "决明子茶"));
            // Each goods of the cancelled order is expected in 100001's cart with a count of 1.
            assertEquals(1, cartNum(carts, "2012"));
            assertEquals(1, cartNum(carts, "2013"));
        } finally {
            // Removes only 100001's cart rows for goods 2012 and 2013, the ones buy-again added.
            carts.asList().removeIf(c -> "100001".equals(c.getAsJsonObject().get("UserId").getAsString())
                    && c.getAsJsonObject().get("PId").getAsString().matches("2012|2013"));
        }
    }

    /**
     * Counts the adapter's data, not the laid-out children, so rows past the visible area count
     * too; this is what lets the paging checks reach 20 and 22.
     */
    private static int rows(Activity a) {
        return ((BaseQuickAdapter<?, ?>) list(a, R.id.rv).getAdapter()).getData().size();
    }

    /**
     * Returns Num from the first cart row of member 100001 for this goods, or 0 when there is
     * none.
     */
    private static int cartNum(JsonArray carts, String goodsId) {
        for (JsonElement c : carts) {
            JsonObject row = c.getAsJsonObject();
            if ("100001".equals(row.get("UserId").getAsString()) && goodsId.equals(row.get("PId").getAsString())) return row.get("Num").getAsInt();
        }
        return 0;
    }
}
