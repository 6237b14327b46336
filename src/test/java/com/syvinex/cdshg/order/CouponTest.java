/*
 * Tests the coupon screens for member 100001 against the server's canned coupons. The coupon
 * centre lists what the member can still claim and lets them claim one. My coupons splits the
 * coupons the member holds into tabs by status. Rows are found by their visible text through row,
 * and the claimable count is also read directly from the API with a blocking call to cross-check
 * the list.
 */
package com.syvinex.cdshg.order;

import android.app.Activity;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.syvinex.cdshg.R;
import com.syvinex.cdshg.activity.ticket.MyTicketActivity;
import com.syvinex.cdshg.activity.ticket.TicketCenterActivity;
import com.syvinex.cdshg.net.NetApiGeneratorFactory;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The coupon centre (claim one), my coupons by status. */
public class CouponTest extends OrderTestCase {

    @Test
    public void claimACouponInTheCouponCentre() {
        loginAs("100001");
        // Claiming adds an entry to the server's memberCoupons. The finally block removes the
        // entry with CouponId C04 so later tests start from the same data.
        JsonArray claimed = server.data.getAsJsonArray("memberCoupons");
        try {
            Activity centre = start(TicketCenterActivity.class);
            assertEquals("领券中心", text(centre, R.id.tv_title_center));
            waitFor("claimable coupons", () -> row(centre, R.id.recycler_view, "满500减60") != null);
            assertTrue(shows(row(centre, R.id.recycler_view, "满500减60"), "有效期至2027-12-31  体检套餐"));
            assertTrue(shows(row(centre, R.id.recycler_view, "10元代金券"), "长期有效  全部商品"));
            assertNull(row(centre, R.id.recycler_view, "满200减20"));
            assertNull(row(centre, R.id.recycler_view, "双十一满300减50"));
            // The API count of 2 matches the two rows shown; the coupons whose rows are absent are
            // not counted.
            assertEquals(2, (int) NetApiGeneratorFactory.getNetApiCenter().couponReceCount().blockingFirst().data);

            // the guide mask comes first
            waitFor("the guide", () -> centre.findViewById(R.id.ll_mask).isShown());
            // The guide mask must be dismissed before the claim button in a row is tapped.
            click(centre, R.id.tv_mask_clicked);
            assertFalse(centre.findViewById(R.id.ll_mask).isShown());

            row(centre, R.id.recycler_view, "满500减60").findViewById(R.id.tv_ticket_get).performClick();
            waitForToast("领取成功");
            // After claiming, the claimed row must disappear while the other row stays, and the
            // API count drops from 2 to 1.
            waitFor("the list without it", () -> row(centre, R.id.recycler_view, "满500减60") == null && row(centre, R.id.recycler_view, "10元代金券") != null);
            assertEquals(1, (int) NetApiGeneratorFactory.getNetApiCenter().couponReceCount().blockingFirst().data);

            click(centre, R.id.iv_ticket_center);
            assertTrue(follow(centre) instanceof MyTicketActivity);
        } finally {
            claimed.asList().removeIf(c -> "C04".equals(c.getAsJsonObject().get("CouponId").getAsString()));
        }
    }

    @Test
    public void myCouponsUnusedUsedAndExpired() {
        loginAs("100001");
        Activity mine = start(MyTicketActivity.class);
        assertEquals("我的优惠券", text(mine, R.id.tv_title_center));
        // Each tab title carries its count in parentheses, and all three are 1 for this member.
        waitFor("the counts", () -> shows(mine, "未使用(1)") && shows(mine, "已使用(1)") && shows(mine, "已过期(1)"));
        View unused = row(mine, R.id.recyclerView, "满200减20");
        assertTrue(shows(unused, "QC01100001001"));
        // An unused coupon has no claim button and an enabled name.
        assertFalse(unused.findViewById(R.id.tv_ticket_get).isShown());
        assertTrue(unused.findViewById(R.id.tv_ticket_name).isEnabled());

        TabLayout tabs = mine.findViewById(R.id.tabLayout);
        tabs.getTabAt(1).select();
        TextView used = row(mine, R.id.recyclerView, "理疗套餐9折").findViewById(R.id.tv_ticket_name);
        // Used and expired coupons both have a disabled name; only the selected state tells them
        // apart: selected for used, not selected for expired.
        assertTrue(!used.isEnabled() && used.isSelected());
        tabs.getTabAt(2).select();
        TextView expired = row(mine, R.id.recyclerView, "新会员50元券").findViewById(R.id.tv_ticket_name);
        assertTrue(!expired.isEnabled() && !expired.isSelected());
        // Switching tabs replaces the rows, so the unused coupon is no longer listed on the
        // expired tab.
        assertNull(row(mine, R.id.recyclerView, "满200减20"));
    }
}
