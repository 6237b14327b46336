/*
 * Robolectric tests for the doctor list, a doctor's weekly schedule and favouriting, run against
 * the fake server state in server.data. Some tests run logged out, so booking sends the user to
 * login. Others log in as member 100001 and check the "favourites" records that the server keeps.
 * favourite finds such a record by member and doctor.
 */
package com.syvinex.cdshg.doctor;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.syvinex.cdshg.R;
import com.syvinex.cdshg.activity.DoctorDetailActivity;
import com.syvinex.cdshg.activity.DoctorRegisterActivity;
import com.syvinex.cdshg.activity.LoginActivity;
import com.syvinex.cdshg.bean.BaseSchduleBean;
import com.syvinex.cdshg.bean.HisDoctorBean;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The doctor list, a doctor's schedule and favourites. */
public class DoctorTest extends DoctorTestCase {

    /**
     * Runs logged out: the list is public and must hold exactly the three seeded doctors.
     */
    @Test
    public void doctorListShowsEveryDoctor() {
        Activity list = start(DoctorRegisterActivity.class);
        waitFor("doctor list", () -> row(list, listOf(list), "刘一帆") != null);
        RecyclerView rv = listOf(list);
        assertEquals(3, rv.getAdapter().getItemCount());
        View wang = row(list, rv, "王仁和");
        assertEquals("王仁和 主任医师 中医内科", ((TextView) wang.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("￥50.00元/次", ((TextView) wang.findViewById(R.id.item_tv_money)).getText().toString());
        // A doctor without shifts gets a disabled button, so it cannot reach the detail screen.
        TextView unscheduled = row(list, rv, "刘一帆").findViewById(R.id.bt_mack);
        assertEquals("未排班", unscheduled.getText().toString());
        assertFalse(unscheduled.isEnabled());
        TextView book = wang.findViewById(R.id.bt_mack);
        assertEquals("预约", book.getText().toString());
        book.performClick();
        android.content.Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(DoctorDetailActivity.class.getName(), next.getComponent().getClassName());
        // The chosen doctor travels as a serialized HisDoctorBean under the "HisDoctorInfo" extra.
        assertEquals("D001", ((HisDoctorBean) next.getSerializableExtra("HisDoctorInfo")).getDcoId());
    }

    @Test
    public void doctorDetailShowsTheWeekFromTomorrow() {
        Activity detail = openDoctor("王仁和");
        assertEquals("挂号费：50.00元/次", text(detail, R.id.tv_money));
        // Index 0 is tomorrow, so the first cell's date is day(1) and its schedule id embeds that
        // date.
        BaseSchduleBean first = schedule(detail, 0, true);
        assertEquals(day(1), first.getDate());
        assertEquals("D001-" + day(1) + "-1", first.getSchdule().getScheduleId());
        for (int d = 0; d < 7; d++) assertTrue(schedule(detail, d, true).isEnable());
        // Tapping a bookable cell while logged out shows a toast and opens LoginActivity instead
        // of the time-span popup.
        tapCell(detail, 0, true);
        assertEquals("需要登录才能预约", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void favouriteAndUnfavouriteADoctor() {
        loginAs("100001");
        Activity detail = openDoctor("王仁和");
        View collect = detail.findViewById(R.id.tv_collect);
        assertFalse(collect.isSelected());
        collect.performClick();
        waitForToast("收藏成功");
        assertTrue(collect.isSelected());
        JsonObject fav = favourite("100001", "D001");
        // The app stores doctor favourites with FavorType 2.
        assertEquals(2, fav.get("FavorType").getAsInt());

        Activity again = openDoctor("王仁和");
        // A fresh detail screen must read the favourite state back from the server rather than
        // keep it from the first screen.
        waitFor("favourite state", () -> again.findViewById(R.id.tv_collect).isSelected());
        again.findViewById(R.id.tv_collect).performClick();
        waitForToast("取消收藏成功");
        assertFalse(again.findViewById(R.id.tv_collect).isSelected());
        // Unfavouriting removes the server record entirely, so favourite() returns null.
        assertEquals(null, favourite("100001", "D001"));
    }

    @Test
    public void doctorOpenedByItsIdsShowsTheServersFavouriteState() {
        loginAs("100001");
        // Opened by ids alone, the screen has to load the doctor itself; an unknown id shows a
        // toast and finishes the activity.
        Activity unknown = start(DoctorDetailActivity.class, byIds("D999"));
        waitForToast("未获取到医生信息");
        assertTrue(unknown.isFinishing());

        Activity chen = start(DoctorDetailActivity.class, byIds("D002"));
        // The test expects doctor D002 to be a favourite of member 100001 in the seeded data.
        waitFor("favourite state", () -> chen.findViewById(R.id.tv_collect).isSelected());
        Activity wang = start(DoctorDetailActivity.class, byIds("D001"));
        waitFor("doctor", () -> "王仁和".equals(text(wang, R.id.tv_name)));
        assertFalse(wang.findViewById(R.id.tv_collect).isSelected());
        wang.findViewById(R.id.tv_collect).performClick();
        waitForToast("收藏成功");
        assertEquals(2, favourite("100001", "D001").get("FavorType").getAsInt());
        // Removes the record this test added, so the favourites are back to what the test started
        // with.
        server.data.getAsJsonArray("favourites").remove(favourite("100001", "D001"));
    }

    @Test
    public void aFavouriteAnswerWithoutItsIdIsToldAsAFailure() {
        // The mapping function runs synchronously through test(); an answer without its id must
        // become a ResponseException carrying the failure message.
        io.reactivex.Observable.just(new JsonObject()).map(com.syvinex.cdshg.activity.FavorGuidFunction.INSTANCE).test()
                .assertError(e -> e instanceof com.syvinex.cdshg.net.exception.ResponseException && "收藏失败".equals(e.getMessage()));
    }

    /**
     * Builds the extras that open the detail screen by department and doctor id instead of by
     * bean.
     */
    private static android.content.Intent byIds(String docId) {
        return new android.content.Intent(org.robolectric.RuntimeEnvironment.getApplication(), DoctorDetailActivity.class)
                .putExtra("deptid", "").putExtra("docid", docId);
    }

    /**
     * Returns the member's favourite record for the doctor, or null when there is none.
     */
    private JsonObject favourite(String member, String doctor) {
        for (JsonElement e : server.data.getAsJsonArray("favourites")) {
            JsonObject f = e.getAsJsonObject();
            if (member.equals(f.get("UserCode").getAsString()) && doctor.equals(f.get("FavorHisID").getAsString())) return f;
        }
        return null;
    }
}
