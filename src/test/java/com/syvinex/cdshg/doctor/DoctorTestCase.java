/*
 * Helpers shared by the appointment and doctor tests, built on AppTestCase's start, follow,
 * waitFor and server. Recycler views are measured and laid out by hand before their children are
 * read, since the tests have no window. Schedule cells are reached through a fixed position
 * formula in the grid, dates come from the device clock, and bookings are written straight into
 * the server's JSON.
 */
package com.syvinex.cdshg.doctor;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.ListAdapter;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.syvinex.cdshg.AppTestCase;
import com.syvinex.cdshg.R;
import com.syvinex.cdshg.activity.DoctorRegisterActivity;
import com.syvinex.cdshg.adapter.DoctorSchduleAdapter;
import com.syvinex.cdshg.bean.BaseSchduleBean;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import static org.junit.Assert.assertNotNull;

/** What the appointment tests share: rows of a list, the schedule grid, bookings in the server's state. */
abstract class DoctorTestCase extends AppTestCase {

    /** The row of the recycler view (laid out) whose name line starts with the text. */
    static View row(Activity a, RecyclerView rv, String start) {
        // Only existing children are searched, so the recycler must have been laid out first, as
        // listOf does.
        for (int i = 0; i < rv.getChildCount(); i++) {
            View v = rv.getChildAt(i);
            android.widget.TextView name = v.findViewById(R.id.tv_name);
            if (name != null && name.getText().toString().startsWith(start)) return v;
        }
        return null;
    }

    static RecyclerView listOf(Activity a) {
        RecyclerView rv = a.findViewById(R.id.rv);
        // An exact 1080 by 4000 px measure and layout make the recycler create row views without a
        // window.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);
        return rv;
    }

    /** Opens the doctor from the doctor list (home 预约挂号), as a person would. */
    static Activity openDoctor(String name) {
        Activity list = start(DoctorRegisterActivity.class);
        waitFor("doctor list", () -> row(list, listOf(list), name) != null);
        // The row's bt_mack opens the detail screen, and follow turns the recorded intent into the
        // started activity.
        row(list, listOf(list), name).findViewById(R.id.bt_mack).performClick();
        Activity detail = follow(list);
        // Loading ends when any of the fourteen morning and afternoon cells holds a schedule, so a
        // doctor without shifts would time out here.
        waitFor("schedule", () -> {
            for (int d = 0; d < 7; d++) if (schedule(detail, d, false).getSchdule() != null || schedule(detail, d, true).getSchdule() != null) return true;
            return false;
        });
        return detail;
    }

    /** The schedule cell of the day (0 = tomorrow), morning or afternoon. */
    static BaseSchduleBean schedule(Activity detail, int day, boolean morning) {
        GridView grid = detail.findViewById(R.id.gridVew);
        // Mornings sit at grid positions 9 to 15 and afternoons at 17 to 23; for example day 4
        // morning is position 13 and day 4 afternoon is 21.
        View cell = cellView(grid, (morning ? 9 : 17) + day);
        // getView with a null convertView builds a fresh cell whose ViewHolder tag carries the
        // bean of that cell.
        return (BaseSchduleBean) ((DoctorSchduleAdapter.ViewHolder) cell.getTag()).tag;
    }

    static View cellView(GridView grid, int position) {
        ListAdapter adapter = grid.getAdapter();
        return adapter.getView(position, null, grid);
    }

    static void tapCell(Activity detail, int day, boolean morning) {
        GridView grid = detail.findViewById(R.id.gridVew);
        int position = (morning ? 9 : 17) + day;
        grid.performItemClick(cellView(grid, position), position, 0);
    }

    /**
     * Calendar.add carries across month and year ends; day(0) is today and day(1) is tomorrow,
     * formatted as yyyyMMdd with the root locale.
     */
    static String day(int fromToday) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, fromToday);
        return new SimpleDateFormat("yyyyMMdd", Locale.ROOT).format(c.getTime());
    }

    /** A booking in the server's state, as pushRegister leaves it. */
    JsonObject addBooking(String member, String scheduleId, String subTimeCode, String status) {
        // The new Id is one more than the largest Id present, or 1 for an empty array; if the
        // largest is 7 the booking gets Id 8 and OrderID "T8".
        long id = 0;
        for (JsonElement e : server.data.getAsJsonArray("appointments")) id = Math.max(id, e.getAsJsonObject().get("Id").getAsLong());
        JsonObject a = new JsonObject();
        a.addProperty("Id", id + 1);
        a.addProperty("OrderID", "T" + (id + 1));
        a.addProperty("AppUserId", member);
        a.addProperty("ScheduleId", scheduleId);
        a.addProperty("SubTimeCode", subTimeCode);
        a.addProperty("Doctorname", "王仁和");
        a.addProperty("Deptname", "中医内科");
        a.addProperty("Patientname", "张明");
        a.addProperty("RegStatus", status);
        // The date part of the schedule id, yyyyMMdd, becomes yyyy/MM/dd followed by " 0:00:00",
        // so the schedule id must have the form doctor-date-suffix.
        a.addProperty("Regtime", scheduleId.split("-")[1].replaceAll("(\\d{4})(\\d\\d)(\\d\\d)", "$1/$2/$3") + " 0:00:00");
        a.addProperty("Starttime", "08:00-09:00");
        a.addProperty("Regmoney", 50.0);
        server.data.getAsJsonArray("appointments").add(a);
        return a;
    }

    /** The time-span grid of the popup the schedule cell opened. */
    static GridView spans() {
        // The popup opened by the last tap is taken from the application shadow; it is polled
        // until it is showing.
        waitFor("time spans", () -> popup() != null && popup().isShowing());
        return popup().getContentView().findViewById(R.id.dialog_gridView);
    }

    static android.widget.PopupWindow popup() {
        return org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    static String fullDate(String yyyyMMdd) {
        try {
            java.util.Date d = new SimpleDateFormat("yyyyMMdd", Locale.ROOT).parse(yyyyMMdd);
            // Builds the prefix the app shows before a time span: the date as yyyy-MM-dd, a space,
            // the weekday from Utils.week, and a trailing space.
            return new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(d) + " " + com.syvinex.cdshg.utils.Utils.week(com.syvinex.cdshg.utils.Utils.dateToCalendar(d)) + " ";
        } catch (java.text.ParseException e) {
            // A malformed date fails the test instead of being passed to the caller.
            throw new AssertionError(e);
        }
    }

    JsonObject booking(String orderId) {
        for (JsonElement e : server.data.getAsJsonArray("appointments")) {
            if (orderId.equals(e.getAsJsonObject().get("OrderID").getAsString())) return e.getAsJsonObject();
        }
        // assertNotNull on null always fails, so an unknown order id ends the test with this
        // message.
        assertNotNull("no booking " + orderId, null);
        return null;
    }
}
