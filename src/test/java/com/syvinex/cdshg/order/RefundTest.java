/*
 * Follows a refund from the order details through the apply screen and its confirm dialog to the
 * progress screen and then the refund list. Along the way it checks the refund row written to
 * server.data and the order's new status. It then checks how the refund list shows each refund
 * state, with its colour, and which screen each part of a row opens. steps() reads the progress
 * steps by building every row from the ListView adapter, and refundOf() finds a refund in the
 * shared data by order number.
 */
package com.syvinex.cdshg.order;

import android.app.Activity;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.syvinex.cdshg.R;
import com.syvinex.cdshg.activity.MainActivity;
import com.syvinex.cdshg.activity.order.OrderDetailsActivity;
import com.syvinex.cdshg.activity.refund.ApplyRefundActivity;
import com.syvinex.cdshg.activity.refund.RefundDetailsActivity;
import com.syvinex.cdshg.activity.refund.RefundListActivity;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Apply for a refund and follow it; the refund list. */
public class RefundTest extends OrderTestCase {

    @Test
    public void applyForARefundThenItsProgressThenTheList() {
        loginAs("100001");
        Activity order = details(TO_USE);
        waitFor("the refund offer", () -> order.findViewById(R.id.tv_apply_refund).isShown());
        click(order, R.id.tv_apply_refund);
        Activity apply = follow(order);
        assertTrue(apply instanceof ApplyRefundActivity);
        // The apply screen shows TO_USE's amount and takes the member's name as the contact.
        assertEquals("¥399.00", text(apply, R.id.tv_refund_money));
        assertEquals("张明", text(apply, R.id.tv_refund_contact));
        type(apply, R.id.et_refund_reason, "临时出差，无法到店体检");
        // An 11-character reason passes the 8-character minimum, so the confirm dialog follows.
        click(apply, R.id.tv_submit);
        answer("亲，您确定要退款吗?", YES);
        waitFor("the progress", () -> opened(apply) != null);

        JsonObject refund = refundOf(TO_USE);
        assertNotNull(refund);
        // The new refund row has Status 1, which the list later shows as 审核中, and the order moves
        // to status 10.
        assertEquals("1", refund.get("Status").getAsString());
        assertEquals("399.00", refund.get("RefundMoney").getAsString());
        assertEquals("临时出差，无法到店体检", refund.get("RefundReason").getAsString());
        assertEquals("10", order(TO_USE).get("OrderStatus").getAsString());

        Activity progress = follow(apply);
        assertTrue(progress instanceof RefundDetailsActivity);
        waitFor("the refund", () -> text(progress, R.id.tv_order_no).equals(TO_USE));
        assertEquals("399.00", text(progress, R.id.tv_refund_money));
        // A refund under review shows all four steps up to success.
        assertEquals(List.of("申请已提交", "审核中", "退款中", "退款成功"), steps(progress));

        // back leads to the refund list over the centre
        progress.onBackPressed();
        Activity list = follow(progress);
        assertTrue(list instanceof RefundListActivity);
        assertEquals(MainActivity.class.getName(), shadowOf(progress).getNextStartedActivity().getComponent().getClassName());
        waitFor("the new refund", () -> row(list, R.id.rv, TO_USE) != null);
        assertTrue(shows(row(list, R.id.rv, TO_USE), "审核中"));
    }

    @Test
    public void refundListRowsOpenProgressOrOrder() {
        loginAs("100001");
        Activity list = start(RefundListActivity.class);
        assertEquals("退款/售后", text(list, R.id.tv_title_center));
        waitFor("the refunds", () -> row(list, R.id.rv, REFUND_FAILED) != null);
        View failed = row(list, R.id.rv, REFUND_FAILED);
        TextView state = failed.findViewById(R.id.tv_refund_state);
        assertEquals("退款失败", state.getText().toString());
        // Each state has its own colour: the failed state uses the color_ef3820 resource and the
        // in-review state uses color_5488ff.
        assertEquals(list.getResources().getColor(R.color.color_ef3820), state.getCurrentTextColor());
        TextView applied = row(list, R.id.rv, REFUND_APPLIED).findViewById(R.id.tv_refund_state);
        assertEquals("审核中", applied.getText().toString());
        assertEquals(list.getResources().getColor(R.color.color_5488ff), applied.getCurrentTextColor());
        assertTrue(shows(row(list, R.id.rv, REFUNDED), "退款成功") && shows(row(list, R.id.rv, REFUNDING), "退款中"));
        assertTrue(shows(failed, "596.00") && shows(failed, "2026-10-22 11:00:00"));

        // Clicking the state label opens the refund progress; clicking the row's order part opens
        // the order details.
        state.performClick();
        Activity progress = follow(list);
        assertTrue(progress instanceof RefundDetailsActivity);
        waitFor("the refund", () -> text(progress, R.id.tv_order_no).equals(REFUND_FAILED));
        // A failed refund shows three steps that end in failure, plus the reason it was refused.
        assertEquals(List.of("申请已提交", "审核中", "退款失败"), steps(progress));
        assertTrue(shows(progress, "该套餐已部分使用，不符合退款条件"));

        row(list, R.id.rv, REFUNDED).findViewById(R.id.rl_order_details).performClick();
        Activity order = follow(list);
        assertTrue(order instanceof OrderDetailsActivity);
        waitFor("the order", () -> text(order, R.id.tv_order_state).equals("退款完成"));
    }

    /**
     * Builds each adapter row with getView and reads its step name, so the steps are read without
     * laying out the ListView.
     */
    static List<String> steps(Activity progress) {
        ListView steps = progress.findViewById(R.id.list_vi);
        ListAdapter adapter = steps.getAdapter();
        List<String> names = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            names.add(((TextView) adapter.getView(i, null, steps).findViewById(R.id.tv_state_name)).getText().toString());
        }
        return names;
    }

    /**
     * Returns the first refund in the shared data for this order number, or null.
     */
    JsonObject refundOf(String orderNo) {
        for (JsonElement e : server.data.getAsJsonArray("refunds")) {
            if (orderNo.equals(e.getAsJsonObject().get("OrderNo").getAsString())) return e.getAsJsonObject();
        }
        return null;
    }
}
