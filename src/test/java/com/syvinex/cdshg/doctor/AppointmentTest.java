/*
 * Robolectric tests that drive the appointment screens against the fake server whose state sits in
 * server.data, mainly its "appointments" array. Each test logs in with loginAs, starts a screen,
 * polls with waitFor until asynchronous loads have produced rows, then acts through clicks and
 * dialogs. It checks both the views and the server's stored records. Bookings seeded with
 * addBooking go straight into that shared JSON, so tests find them again by OrderID rather than by
 * position. historyRow finds a booking's row inside one tab fragment of the history screen.
 */
package com.syvinex.cdshg.doctor;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.syvinex.cdshg.R;
import com.syvinex.cdshg.activity.DoctorCollectListActivity;
import com.syvinex.cdshg.activity.DoctorDetailActivity;
import com.syvinex.cdshg.activity.DoctorRegisterActivity;
import com.syvinex.cdshg.activity.DoctorRegisterHistoryActivity;
import com.syvinex.cdshg.activity.RegisterHistoryTabActivity;
import com.syvinex.cdshg.activity.RegisterTabActivity;
import com.syvinex.cdshg.activity.RegistrationActivity;
import com.syvinex.cdshg.adapter.RegistrationHistoryAdapter;
import com.syvinex.cdshg.fragment.DoctorRegisterHistoryFragment;
import com.syvinex.cdshg.fragment.DoctorRegistrationFragment;
import com.syvinex.cdshg.fragment.LifeRegisterHistoryFragment;
import com.syvinex.cdshg.fragment.WestDoctorRegisterFragment;

import org.junit.Test;

import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My doctors, booking, the booking history, cancelling, and the two tab screens. */
public class AppointmentTest extends DoctorTestCase {

    /**
     * Member 100001 is expected to have a favourite doctor in the seeded data and member 100002
     * none, so the second half sees the empty state.
     */
    @Test
    public void myDoctorsListsTheFavourites() {
        loginAs("100001");
        Activity mine = start(DoctorCollectListActivity.class);
        // Advancing the main looper's clock by 300 ms lets delayed posts run before the list is
        // polled.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(300));
        waitFor("favourites", () -> row(mine, listOf(mine), "陈素心") != null);
        assertEquals("我的医生", text(mine, R.id.tv_title_center));
        row(mine, listOf(mine), "陈素心").findViewById(R.id.bt_mack).performClick();
        assertEquals(DoctorDetailActivity.class.getName(), shadowOf(mine).getNextStartedActivity().getComponent().getClassName());

        loginAs("100002");
        Activity none = start(DoctorCollectListActivity.class);
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(300));
        RecyclerView rv = none.findViewById(R.id.rv);
        // The empty state is recognised as exactly one child holding tv_to_collect, which tells it
        // apart from a list of doctor rows.
        waitFor("empty view", () -> listOf(none).getChildCount() == 1 && rv.getChildAt(0).findViewById(R.id.tv_to_collect) != null);
        rv.getChildAt(0).findViewById(R.id.tv_to_collect).performClick();
        assertEquals(DoctorRegisterActivity.class.getName(), shadowOf(none).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void bookATimeSpan() {
        loginAs("100001");
        Activity detail = openDoctor("王仁和");
        GridView grid = detail.findViewById(R.id.gridVew);
        // schedule() maps a morning cell to 9 + day with day 0 as tomorrow, so position 11 is day
        // index 2, the date day(3).
        View cell = grid.getChildAt(11);
        // A zero width would mean the cell was never laid out, and the item click below would act
        // on a view that is not shown.
        assertTrue("the third day's morning cell shows", cell.getWidth() > 0);
        grid.performItemClick(cell, 11, 0);
        GridView spans = spans();
        assertEquals(4, spans.getAdapter().getCount());
        assertEquals("08:00-09:00", ((TextView) spans.getAdapter().getView(0, null, spans).findViewById(R.id.tv_time)).getText().toString());
        // Span index 1 is the second one-hour span, 09:00-10:00, which the confirm screen and the
        // stored SubTimeCode 0102 reflect.
        spans.performItemClick(spans.getAdapter().getView(1, null, spans), 1, 1);
        Activity confirm = follow(detail);
        // fullDate already ends with the weekday and a space, so the span text is appended
        // directly.
        assertEquals(fullDate(day(3)) + "09:00-10:00", text(confirm, R.id.tv_time));
        assertEquals("王仁和", text(confirm, R.id.tv_name));
        assertEquals("50.00元", text(confirm, R.id.tv_cost));
        click(confirm, R.id.bt_confirm);
        press(dialog("预约成功"), DialogInterface.BUTTON_POSITIVE);
        assertEquals(DoctorRegisterHistoryActivity.class.getName(), shadowOf(confirm).getNextStartedActivity().getComponent().getClassName());
        // The test expects the confirmed booking to have been appended as the last element of the
        // server's appointments array.
        JsonObject last = server.data.getAsJsonArray("appointments").get(server.data.getAsJsonArray("appointments").size() - 1).getAsJsonObject();
        assertEquals("D001-" + day(3) + "-1", last.get("ScheduleId").getAsString());
        assertEquals("0102", last.get("SubTimeCode").getAsString());
        assertEquals("100001", last.get("AppUserId").getAsString());
        // RegStatus "1" is the state that the history list shows under the booked tab; cancelling
        // moves it to "2".
        assertEquals("1", last.get("RegStatus").getAsString());
    }

    @Test
    public void historyHasBookedAndVisitedTabs() {
        loginAs("100001");
        // The booking is written straight into the server state, so the history screen must fetch
        // it rather than receive it from an earlier screen.
        JsonObject booked = addBooking("100001", "D001-" + day(4) + "-1", "0103", "1");
        DoctorRegisterHistoryActivity history = (DoctorRegisterHistoryActivity) start(DoctorRegisterHistoryActivity.class);
        // historyRow looks the tab fragment up by its title tag, so the tab text doubles as the
        // fragment tag.
        waitFor("booked rows", () -> historyRow(history, "已预约", booked.get("OrderID").getAsString()) != null);
        View row = historyRow(history, "已预约", booked.get("OrderID").getAsString());
        assertEquals("取消预约", ((TextView) row.findViewById(R.id.bt_mack)).getText().toString());
        android.support.design.widget.TabLayout tabs = history.findViewById(R.id.tab_layout);
        tabs.getTabAt(1).select();
        // Idling after the tab switch lets the second fragment be created and attached before its
        // list is searched.
        shadowOf(getMainLooper()).idle();
        // The test expects a visited booking with this order id already present in the seeded
        // data.
        waitFor("visited rows", () -> historyRow(history, "已就诊", "R202611120001") != null);
        View visited = historyRow(history, "已就诊", "R202611120001");
        assertEquals("2026-11-12", ((TextView) visited.findViewById(R.id.item_tv_time)).getText().toString());
        assertEquals("已就诊", ((TextView) visited.findViewById(R.id.bt_mack)).getText().toString());
    }

    @Test
    public void cancelFromTheHistoryList() {
        loginAs("100001");
        JsonObject booked = addBooking("100001", "D001-" + day(4) + "-1", "0104", "1");
        String id = booked.get("OrderID").getAsString();
        DoctorRegisterHistoryActivity history = (DoctorRegisterHistoryActivity) start(DoctorRegisterHistoryActivity.class);
        waitFor("booked row", () -> historyRow(history, "已预约", id) != null);
        // The bt_mack button of a booked row starts cancellation; the confirm dialog must be
        // accepted before anything is sent.
        historyRow(history, "已预约", id).findViewById(R.id.bt_mack).performClick();
        press(dialog("您确认取消预约？"), DialogInterface.BUTTON_POSITIVE);
        waitForToast("取消成功");
        // The cancelled booking must drop out of the booked tab once the list reloads, not just
        // change its button.
        waitFor("list refreshed", () -> historyRow(history, "已预约", id) == null);
        assertEquals("2", booking(id).get("RegStatus").getAsString());
    }

    /**
     * Rebinding a holder to another booking must also move its click handler. The holder first
     * shown for a status-1 booking is rebound to a status-3 one, so its click must open no cancel
     * dialog, and the first booking must stay at status 1.
     */
    @Test
    public void aRecycledRowCancelsNoOtherBooking() {
        loginAs("100001");
        String booked = addBooking("100001", "D001-" + day(4) + "-1", "0101", "1").get("OrderID").getAsString();
        String taken = addBooking("100001", "D001-" + day(5) + "-1", "0102", "3").get("OrderID").getAsString();
        Activity history = start(RegisterHistoryTabActivity.class);
        // At least two rows are awaited because the member may already have other bookings in the
        // seeded data.
        waitFor("both bookings", () -> listOf(history).getAdapter().getItemCount() >= 2);
        RecyclerView rv = listOf(history);
        RegistrationHistoryAdapter adapter = (RegistrationHistoryAdapter) rv.getAdapter();
        // Adapter positions of the two seeded bookings, found by OrderID because their order in
        // the list is up to the server.
        int b = -1, t = -1;
        for (int i = 0; i < adapter.getData().size(); i++) {
            if (booked.equals(adapter.getData().get(i).getOrderID())) b = i;
            if (taken.equals(adapter.getData().get(i).getOrderID())) t = i;
        }
        RecyclerView.ViewHolder row = rv.findViewHolderForAdapterPosition(b);
        // Calling onBindViewHolder directly imitates the recycler reusing the first booking's
        // holder for the second booking's position.
        adapter.onBindViewHolder((com.chad.library.adapter.base.BaseViewHolder) row, t);
        TextView button = row.itemView.findViewById(R.id.bt_mack);
        assertEquals("已取号", button.getText().toString());
        button.performClick();
        shadowOf(getMainLooper()).idle();
        android.app.Dialog shown = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // The latest dialog may be left over from elsewhere, so the check passes when none exists
        // or it is not showing.
        assertTrue("no cancel dialog", shown == null || !shown.isShowing());
        assertEquals("1", booking(booked).get("RegStatus").getAsString());
    }

    @Test
    public void viewOneBookingAndCancelIt() {
        loginAs("100001");
        String schedule = "D001-" + day(5) + "-1";
        String id = addBooking("100001", schedule, "0101", "1").get("OrderID").getAsString();
        addBooking("100001", "D001-" + day(6) + "-1", "0101", "1");
        // Day index 4 is day(5), the date of the booking about to be cancelled, so this is the
        // schedule's free-place count before cancelling.
        int places = Integer.parseInt(schedule(openDoctor("王仁和"), 4, true).getSchdule().getEffectiveCount());
        DoctorRegisterHistoryActivity history = (DoctorRegisterHistoryActivity) start(DoctorRegisterHistoryActivity.class);
        waitFor("booked row", () -> historyRow(history, "已预约", id) != null);
        // Tapping the row body opens the single-booking screen, whereas bt_mack would cancel from
        // the list.
        historyRow(history, "已预约", id).findViewById(R.id.ll_root_view).performClick();
        Activity one = follow(history);
        assertEquals("预约单", text(one, R.id.tv_title_center));
        assertEquals(fullDate(day(5)) + "08:00-09:00", text(one, R.id.tv_time));
        click(one, R.id.btn_confirm);
        press(dialog("您确认取消预约？"), DialogInterface.BUTTON_POSITIVE);
        waitForToast("取消成功");
        // After a successful cancel the screen disables its confirm button, so the same booking
        // cannot be cancelled twice.
        assertFalse(one.findViewById(R.id.btn_confirm).isEnabled());
        assertEquals("2", booking(id).get("RegStatus").getAsString());
        // Reopening the doctor fetches the schedule again; cancelling frees one place, for example
        // 7 becomes "8".
        assertEquals(String.valueOf(places + 1), schedule(openDoctor("王仁和"), 4, true).getSchdule().getEffectiveCount());
    }

    @Test
    public void tabScreensOpenWithTheirTwoPages() {
        loginAs("100001");
        Activity register = start(RegisterTabActivity.class);
        ViewPager pager = register.findViewById(R.id.vpRemind);
        assertEquals(2, pager.getAdapter().getCount());
        assertTrue(page(pager, 0) instanceof DoctorRegistrationFragment);
        waitFor("doctors", () -> row(register, listOf(register), "王仁和") != null);
        // The radio buttons drive the pager, so clicking the second one must move it to page 1.
        click(register, R.id.radioBtn2);
        assertEquals(1, pager.getCurrentItem());
        assertTrue(page(pager, 1) instanceof WestDoctorRegisterFragment);

        Activity history = start(RegisterHistoryTabActivity.class);
        ViewPager pages = history.findViewById(R.id.vpRemind);
        assertEquals("医馆", text(history, R.id.radioBtn1));
        assertEquals("生活馆", text(history, R.id.radioBtn2));
        assertTrue(page(pages, 0) instanceof DoctorRegisterHistoryFragment);
        waitFor("all bookings", () -> row(history, listOf(history), "王仁和") != null);
        click(history, R.id.radioBtn2);
        assertTrue(page(pages, 1) instanceof LifeRegisterHistoryFragment);
    }

    /**
     * Asks the pager's FragmentPagerAdapter for the fragment at a position; the tests only check
     * its class.
     */
    private static Fragment page(ViewPager pager, int position) {
        return ((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(position);
    }

    /** The shown row of the booking in the tab's list. */
    static View historyRow(DoctorRegisterHistoryActivity a, String tab, String orderId) {
        // The history screen registers each tab's fragment under the tab title, so a title that is
        // not yet shown gives null.
        Fragment f = a.getSupportFragmentManager().findFragmentByTag(tab);
        if (f == null || f.getView() == null) return null;
        RecyclerView rv = f.getView().findViewById(R.id.rv);
        // Measuring and laying out 1080 by 20000 px makes the recycler create children for many
        // rows without a window; it is taller than listOf's 4000 so long histories fit.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 20000);
        RegistrationHistoryAdapter adapter = (RegistrationHistoryAdapter) rv.getAdapter();
        for (int i = 0; i < rv.getChildCount(); i++) {
            // A child can report position -1 while it is being removed, so the bounds check skips
            // it before the data is read.
            int p = rv.getChildAdapterPosition(rv.getChildAt(i));
            if (p >= 0 && p < adapter.getData().size() && orderId.equals(adapter.getData().get(p).getOrderID())) return rv.getChildAt(i);
        }
        return null;
    }
}
