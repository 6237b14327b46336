/*
 * Tests booking rules on the doctor schedule and booking screens. They cover which schedule cells
 * are enabled by weekday and by places left, and which time spans the popup offers. They also
 * cover the server's refusals on confirm and cancel, the need for a complete profile, and paged
 * history. Bookings are seeded with addBooking on schedule ids such as "D002-" + day(n) + "-2".
 * The grid is read through schedule, cellView, tapCell, spans and popup. confirm and cancel start
 * their screens directly with the extras those screens read, so a refusal can be forced by editing
 * the cell bean, and the refusal toast is checked.
 */
package com.syvinex.cdshg.doctor;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;

import com.google.gson.Gson;
import com.syvinex.cdshg.R;
import com.syvinex.cdshg.activity.DoctorRegisterHistoryActivity;
import com.syvinex.cdshg.activity.RegisterActivity;
import com.syvinex.cdshg.activity.RegistrationActivity;
import com.syvinex.cdshg.activity.user.EditUserInfoActivity;
import com.syvinex.cdshg.bean.BaseSchduleBean;
import com.syvinex.cdshg.bean.HisDurTimeBean;
import com.syvinex.cdshg.bean.HisRegisterHistoryBean;

import org.junit.Test;

import java.util.Calendar;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The rules the appointment jobs rest on: schedule cells, places, spans, refusals, cancelling, paging. */
public class AppointmentRulesTest extends DoctorTestCase {

    @Test
    public void scheduleCellsFollowDutyAndPlaces() {
        // Three bookings by 100002 in spans 0201 to 0203 on D002's day-1 schedule; the test later
        // requires the remaining count of tomorrow's 14:00-17:00 cell to be "0".
        for (String span : new String[]{"0201", "0202", "0203"}) addBooking("100002", "D002-" + day(1) + "-2", span, "1");
        loginAs("100001");
        Activity chen = openDoctor("陈素心");
        Activity wang = openDoctor("王仁和");
        for (int d = 0; d < 7; d++) {
            // Grid day d is today plus d+1, so d=0 is tomorrow; the weekday decides which rows
            // each doctor has open.
            Calendar c = Calendar.getInstance();
            c.add(Calendar.DATE, d + 1);
            int week = c.get(Calendar.DAY_OF_WEEK);
            boolean tueThuSat = week == Calendar.TUESDAY || week == Calendar.THURSDAY || week == Calendar.SATURDAY;
            boolean monWedFri = week == Calendar.MONDAY || week == Calendar.WEDNESDAY || week == Calendar.FRIDAY;
            assertEquals(tueThuSat, schedule(chen, d, true).isEnable());
            assertTrue(schedule(chen, d, false).isEnable());
            assertEquals("14:00-17:00", schedule(chen, d, false).getSchdule().getStartDate());
            assertEquals(monWedFri, schedule(wang, d, false).isEnable());
        }
        GridView grid = chen.findViewById(R.id.gridVew);
        assertEquals("0", schedule(chen, 0, false).getSchdule().getEffectiveCount());
        // Position 17 is the full cell from above and 18 the next day's open one; their
        // backgrounds must differ as given.
        assertEquals(0xFF999999, ((ColorDrawable) cellView(grid, 17).findViewById(R.id.ll_day).getBackground()).getColor());
        assertEquals(0xFF55BAFF, ((ColorDrawable) cellView(grid, 18).findViewById(R.id.ll_day).getBackground()).getColor());
        // Tapping the full cell gives the no-places toast instead of opening the span popup.
        tapCell(chen, 0, false);
        assertEquals("号源不足无法预约", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        // a recycled cell shows its own position: a closed slot is blank, a date header keeps its date line
        int closed = 9;
        while (schedule(chen, closed - 9, true).isEnable()) closed++;
        // Binding the closed position into the view taken from cell 18 checks that leftover text
        // and colour are replaced: the week text is empty and the background is reset.
        View reused = grid.getAdapter().getView(closed, cellView(grid, 18), grid);
        assertEquals("", ((android.widget.TextView) reused.findViewById(R.id.tv_week)).getText().toString());
        assertEquals(0xFFFFFFFF, ((ColorDrawable) reused.findViewById(R.id.ll_day).getBackground()).getColor());
        // Position 1 bound into cell 8's view must keep its date line visible.
        View header = grid.getAdapter().getView(1, cellView(grid, 8), grid);
        assertEquals(View.VISIBLE, header.findViewById(R.id.tv_date).getVisibility());
    }

    @Test
    public void fullSpanIsNotOfferedAndTheServerRefusesBadBookings() {
        // One booking in span 0201 on day 2 fills that span but leaves places; the popup header
        // must show the date and 2 remaining.
        addBooking("100002", "D002-" + day(2) + "-2", "0201", "1");
        loginAs("100001");
        Activity chen = openDoctor("陈素心");
        tapCell(chen, 1, false);
        GridView spans = spans();
        assertTrue(shows(popup().getContentView(), fullDate(day(2)) + "  剩余号源:2"));
        assertFalse(spans.getAdapter().isEnabled(0));
        assertTrue(spans.getAdapter().isEnabled(1));
        BaseSchduleBean cell = schedule(chen, 1, false);
        HisDurTimeBean full = (HisDurTimeBean) spans.getAdapter().getItem(0);
        // The appointment count is saved so the check at the end can prove the three refused
        // confirms added nothing.
        int before = server.data.getAsJsonArray("appointments").size();
        confirm(cell, full, "该时间段已约满");
        // Reusing the full span, the cell's schedule id is switched to yesterday's and then to a
        // trailing number with no schedule, and each gets its own server refusal.
        cell.getSchdule().setScheduleId("D002-" + day(-1) + "-2");
        confirm(cell, full, "该排班已过期");
        cell.getSchdule().setScheduleId("D002-" + day(1) + "-9");
        confirm(cell, full, "排班不存在");
        assertEquals(before, server.data.getAsJsonArray("appointments").size());
    }

    @Test
    public void aMemberWithoutNameOrIdCardCannotBook() {
        loginAs("100002");
        Activity wang = openDoctor("王仁和");
        tapCell(wang, 0, true);
        GridView spans = spans();
        // Member 100002 has an empty name, so picking a span asks to complete the profile, and the
        // positive button starts EditUserInfoActivity.
        spans.performItemClick(spans.getAdapter().getView(0, null, spans), 0, 0);
        press(dialog("请完善个人资料"), DialogInterface.BUTTON_POSITIVE);
        assertEquals(EditUserInfoActivity.class.getName(), shadowOf(wang).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void onlyTheMembersOwnLiveBookingCanBeCancelled() {
        loginAs("100001");
        // Another member's live booking is reported to 100001 as not existing and keeps RegStatus
        // 1; the member's own booking with status 2, and an order id with no booking, are both
        // refused as not cancellable.
        String others = addBooking("100002", "D001-" + day(3) + "-1", "0104", "1").get("OrderID").getAsString();
        cancel(others, "预约不存在");
        assertEquals("1", booking(others).get("RegStatus").getAsString());
        cancel(addBooking("100001", "D001-" + day(3) + "-1", "0104", "2").get("OrderID").getAsString(), "该预约不能取消");
        cancel("R202611120001", "该预约不能取消");
    }

    @Test
    public void historyLoadsPageByPage() {
        // 25 visited bookings (status 4) split into pages, with 20 expected on the first.
        for (int i = 0; i < 25; i++) addBooking("100002", "D003-20260105-1", "0101", "4");
        loginAs("100002");
        DoctorRegisterHistoryActivity history = (DoctorRegisterHistoryActivity) start(DoctorRegisterHistoryActivity.class);
        ((android.support.design.widget.TabLayout) history.findViewById(R.id.tab_layout)).getTabAt(1).select();
        waitFor("visited tab", () -> history.getSupportFragmentManager().findFragmentByTag("已就诊") != null);
        RecyclerView rv = history.getSupportFragmentManager().findFragmentByTag("已就诊").getView().findViewById(R.id.rv);
        com.syvinex.cdshg.adapter.RegistrationHistoryAdapter adapter = (com.syvinex.cdshg.adapter.RegistrationHistoryAdapter) rv.getAdapter();
        waitFor("first page", () -> adapter.getData().size() == 20);
        waitFor("second page", () -> {
            // Each poll measures and lays out the list at 1080x2000 so scrolling to the last item
            // has real rows to reach and can ask for the next page.
            rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
            rv.layout(0, 0, 1080, 2000);
            rv.scrollToPosition(adapter.getItemCount() - 1);
            return adapter.getData().size() == 25;
        });
        assertEquals(25, adapter.getItemCount());
    }

    /** The confirmation screen as the time-span popup opens it, confirmed: the server's refusal is the toast. */
    private void confirm(BaseSchduleBean cell, HisDurTimeBean span, String refusal) {
        Intent i = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), RegisterActivity.class);
        // The extras mirror what the popup passes: price, an empty time, the cell bean and the
        // chosen span.
        i.putExtra("money", "30").putExtra("time", "").putExtra("doctorInfo", cell).putExtra("dutytime", span);
        Activity confirm = start(RegisterActivity.class, i);
        click(confirm, R.id.bt_confirm);
        waitForToast(refusal);
    }

    /** The booking screen as a history row opens it, cancelled: the server's refusal is the toast. */
    private void cancel(String orderId, String refusal) {
        Intent i = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), RegistrationActivity.class);
        // The server's JSON for the order is turned with Gson into the bean that a history row
        // passes.
        i.putExtra("registerhistory", new Gson().fromJson(booking(orderId), HisRegisterHistoryBean.RegisterHistoryBean.class));
        i.putExtra("fulltime", "").putExtra("flag_history", 0);
        Activity one = start(RegistrationActivity.class, i);
        click(one, R.id.btn_confirm);
        press(dialog("您确认取消预约？"), DialogInterface.BUTTON_POSITIVE);
        waitForToast(refusal);
        // After a refusal the cancel button must be enabled again.
        assertTrue(one.findViewById(R.id.btn_confirm).isEnabled());
    }
}
