/*
 * Drives the health-manager screens end to end against the in-process test server: login, the
 * centre, the SOP pages, card lookup and creation, the doctor list and detail, registration,
 * password change and logout. Each test relies on SopTestCase's @Before hook, which logs in as
 * member 900001 and clears the App's medical card, and its helpers lookUp, openDoctor, row and
 * card. Several tests read or change the server's JSON data directly, so they check what was
 * stored and not only what the screens show.
 */
package com.syvinex.cdshg.sop;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.syvinex.cdshg.App;
import com.syvinex.cdshg.R;
import com.syvinex.cdshg.activity.LoginActivity;
import com.syvinex.cdshg.activity.MainActivity;
import com.syvinex.cdshg.activity.hm.HmCenterActivity;
import com.syvinex.cdshg.activity.hm.HmDoctorDetailActivity;
import com.syvinex.cdshg.activity.hm.HmDoctorRegistrationListActivity;
import com.syvinex.cdshg.activity.hm.HmInputMedicalCardInfoActivity;
import com.syvinex.cdshg.activity.hm.HmModifyPwdActivity;
import com.syvinex.cdshg.activity.hm.HmNewMedicalCardActivity;
import com.syvinex.cdshg.activity.hm.HmRegisterActivity;
import com.syvinex.cdshg.activity.hm.HmRegistrationHomeActivity;
import com.syvinex.cdshg.activity.hm.HmShowDetalActivity;
import com.syvinex.cdshg.activity.hm.HmShowFragment;
import com.syvinex.cdshg.activity.hm.HmSopHomeActivity;
import com.syvinex.cdshg.bean.hm.HmRegisterInfoBean;
import com.syvinex.cdshg.bean.hm.HmSopShowType;
import com.syvinex.cdshg.manager.UserManager;
import com.syvinex.cdshg.view.HmViewPager;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.util.Map;

import server.ApiServer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SopTest extends SopTestCase {

    @Test
    public void centreShowsTheManagerAndOpensItsScreens() {
        // The @Before hook has already logged the manager in, so the state is cleared here to make
        // the login screen run its own login.
        UserManager.INSTANCE.clearUserState();
        LoginActivity login = start(LoginActivity.class);
        click(login, R.id.tv_user);
        type(login, R.id.userEt, "900001");
        type(login, R.id.pwdEt, "sop789");
        click(login, R.id.tv_bind);
        // Following before UserManager reports a login would not reach the centre; the test
        // asserts that the screen that follows is HmCenterActivity.
        waitFor("login", UserManager.INSTANCE::isLogin);
        Activity centre = follow(login);
        assertTrue(centre instanceof HmCenterActivity);
        assertEquals("李健", text(centre, R.id.tv_name));
        assertNotNull(((ImageView) centre.findViewById(R.id.iv_head)).getDrawable());
        click(centre, R.id.tv_sop_introduced);
        assertOpened(HmSopHomeActivity.class, centre);
        click(centre, R.id.tv_immediately_registered);
        assertOpened(HmInputMedicalCardInfoActivity.class, centre);
        // Logs written while opening the earlier screens are dropped, so the check at the end
        // looks only at what opening the password screen wrote.
        ShadowLog.clear();
        click(centre, R.id.tv_modify_pwd);
        assertOpened(HmModifyPwdActivity.class, centre);
        // the app's start-up is not run again: WeChat is not registered a second time
        assertTrue(ShadowLog.getLogsForTag("MicroMsg.SDK.WXApiImplV10").isEmpty());
    }

    @Test
    public void sopPagesShowTheirTitlesAndSwipe() {
        Activity home = start(HmSopHomeActivity.class);
        assertEquals("健管师SOP", text(home, R.id.tv_title_center));
        // The third show button opens the detail pager on index 2, the third entry of titles
        // below.
        click(home, R.id.tv_show_3);
        Activity show = follow(home);
        assertTrue(show instanceof HmShowDetalActivity);
        assertEquals("看诊介绍", text(show, R.id.tv_title_center));
        HmViewPager pager = show.findViewById(R.id.view_pager);
        assertEquals(2, pager.getCurrentItem());
        String[] titles = {"大厅介绍", "健康服务站", "看诊介绍", "网上商城", "展示区", "馆厅区"};
        assertEquals(titles.length, pager.getAdapter().getCount());
        for (int i = 0; i < titles.length; i++) {
            pager.setCurrentItem(i);
            // Running the queued main-looper tasks lets the page change reach the title view
            // before it is read.
            shadowOf(getMainLooper()).idle();
            assertEquals(titles[i], text(show, R.id.tv_title_center));
        }
    }

    @Test
    public void sopPageFragmentKeepsItsPageWhenRecreated() {
        // The activity is built through Robolectric directly because the controller's recreate()
        // is needed to destroy and rebuild it.
        org.robolectric.android.controller.ActivityController<HmSopHomeActivity> home =
                org.robolectric.Robolectric.buildActivity(HmSopHomeActivity.class).setup();
        home.get().getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, HmShowFragment.newInstance(HmSopShowType.TYPE_HSS), "page").commitNow();
        home.recreate();
        // After recreate() get() returns the new activity, so this is the restored fragment; its
        // name must still match TYPE_HSS (the second title of the pager above), and it must have a
        // view.
        HmShowFragment page = (HmShowFragment) home.get().getSupportFragmentManager().findFragmentByTag("page");
        assertEquals("健康服务站", page.getName());
        assertNotNull(page.getView());
    }

    @Test
    public void lookUpFindsTheCardOrOffersANewOne() {
        // The seeded patient already has a card on the server, so the lookup goes straight to the
        // doctor list and stores that card in the App.
        Activity list = lookUp(SEEDED_NAME, SEEDED_ID, SEEDED_PHONE);
        assertTrue(list instanceof HmDoctorRegistrationListActivity);
        assertEquals("P000001", App.instance().getMedicalCard().getPatient_ID());

        // A person without a card gets the new-card form, filled from the lookup; the card number
        // field takes the phone number.
        Activity form = lookUp("孙悦", "110101199505051246", "13700137555");
        assertTrue(form instanceof HmNewMedicalCardActivity);
        assertEquals("孙悦", text(form, R.id.et_name));
        assertEquals("110101199505051246", text(form, R.id.et_id_no));
        assertEquals("13700137555", text(form, R.id.et_phone));
        assertEquals("13700137555", text(form, R.id.et_medical_card));
    }

    @Test
    public void newCardIsKeptAndLeadsToTheDoctors() {
        Activity form = lookUp("周敏", "110101198812120026", "13700137666");
        click(form, R.id.rb_woman);
        click(form, R.id.tv_birthday);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        assertTrue(picker.getDatePicker().getMaxDate() <= System.currentTimeMillis());
        // DatePicker months count from zero, so month 11 is December and the field must read
        // 1988-12-12.
        picker.updateDate(1988, 11, 12);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The dialog's listener writes the chosen date through the main looper, which has to be
        // idled before the field is read.
        shadowOf(getMainLooper()).idle();
        assertEquals("1988-12-12", text(form, R.id.tv_birthday));
        click(form, R.id.tv_submit);
        waitForToast("办理成功,诊疗卡号为：13700137666,请前往挂号");
        // The card is read back from the server's data by ID number, so the test checks what was
        // stored and not only the toast.
        JsonObject kept = card("110101198812120026");
        assertEquals("周敏", kept.get("Name").getAsString());
        assertEquals("女", kept.get("Sex").getAsString());
        assertEquals("1988-12-12", kept.get("Birthday").getAsString());
        // The App must keep the card as the server saved it: its Patient_ID and, as card number,
        // the phone number.
        assertEquals(kept.get("Patient_ID").getAsString(), App.instance().getMedicalCard().getPatient_ID());
        assertEquals("13700137666", App.instance().getMedicalCard().getCardno());
        assertOpened(HmDoctorRegistrationListActivity.class, form);
    }

    @Test
    public void doctorListShowsTodaysDoctors() {
        Activity list = lookUp(SEEDED_NAME, SEEDED_ID, SEEDED_PHONE);
        assertEquals("医生列表", text(list, R.id.tv_title_center));
        // The rows arrive after the list's request completes, so the test polls until the first
        // doctor's row is laid out.
        waitFor("doctor list", () -> row(list, "王仁和") != null);
        assertNotNull(row(list, "陈素心"));
        assertNull(row(list, "刘一帆"));
        assertEquals("¥50.00元/次", ((TextView) row(list, "王仁和").findViewById(R.id.item_tv_money)).getText().toString());
        SwipeRefreshLayout refresh = list.findViewById(R.id.swipe_refresh);
        // Refreshing is turned on by hand and onRefresh is called directly, as a swipe would; the
        // cast requires the activity itself to be the listener.
        refresh.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) list).onRefresh();
        // The reload counts as done only once the activity turns the spinner off again.
        waitFor("refresh", () -> !refresh.isRefreshing());
        row(list, "王仁和").performClick();
        Activity detail = follow(list);
        assertTrue(detail instanceof HmDoctorDetailActivity);
        assertEquals("王仁和", text(detail, R.id.tv_name));
    }

    @Test
    public void doctorDetailTakesTodaysSchedule() {
        Activity detail = openDoctor("王仁和");
        assertEquals("医生详情", text(detail, R.id.tv_title_center));
        assertEquals("挂号费:50.00元/次", text(detail, R.id.tv_money));
        assertEquals("主任医师 中医内科", text(detail, R.id.tv_doctor_desc));
        click(detail, R.id.tv_register);
        // peekNextStartedActivity leaves the intent in place, so follow(detail) below can still
        // open the registration screen.
        waitFor("registration screen", () -> shadowOf(detail).peekNextStartedActivity() != null);
        HmRegisterInfoBean info = (HmRegisterInfoBean) shadowOf(detail).peekNextStartedActivity().getSerializableExtra("REGISTER_INFO_BEAN");
        // The schedule id joins the doctor id, today's date as yyyyMMdd and a schedule number.
        assertEquals("D001-" + today() + "-1", info.getScheduleId());
        Activity register = follow(detail);
        assertTrue(register instanceof HmRegisterActivity);
        assertEquals("王仁和", text(register, R.id.tv_doctor_name));
        assertEquals("中医内科", text(register, R.id.tv_doctor_dept));
        assertEquals(SEEDED_PHONE, text(register, R.id.tv_member_card));
        assertEquals(SEEDED_NAME, text(register, R.id.tv_medical_person));
        assertEquals("¥50.00", text(register, R.id.tv_registration_free));
    }

    @Test
    public void registrationIsSubmitted() {
        Activity detail = openDoctor("陈素心");
        click(detail, R.id.tv_register);
        waitFor("registration screen", () -> shadowOf(detail).peekNextStartedActivity() != null);
        Activity register = follow(detail);
        // The server's live array is held, so the appointment added by the submit shows up in it
        // without reading it again.
        JsonArray all = server.data.getAsJsonArray("appointments");
        int before = all.size();
        click(register, R.id.tv_submit);
        waitForToast("信息提交成功");
        assertEquals(before + 1, all.size());
        // The new appointment is expected at the end, at the old size as index.
        JsonObject booked = all.get(before).getAsJsonObject();
        assertEquals("D002-" + today() + "-2", booked.get("ScheduleId").getAsString());
        assertEquals(SEEDED_NAME, booked.get("Patientname").getAsString());
        assertEquals(SEEDED_PHONE, booked.get("MedicalcardID").getAsString());
        assertEquals("1", booked.get("RegStatus").getAsString());
        assertOpened(HmCenterActivity.class, register);
    }

    @Test
    public void managerChangesPasswordAndLogsInAgain() {
        JsonObject me = server.member("900001");
        Activity pwd = start(HmModifyPwdActivity.class);
        assertEquals("登录修改密码", text(pwd, R.id.tv_title_center));
        type(pwd, R.id.et_pwd, "sop789");
        type(pwd, R.id.et_new_pwd, "sop790a");
        type(pwd, R.id.et_re_pwd, "sop790a");
        // The finally block puts the old password back on the server's member even when an
        // assertion fails, so logins with sop789 in other tests keep working.
        try {
            click(pwd, R.id.btn_submit);
            waitForToast("修改成功,请重新登录");
            assertEquals("sop790a", me.get("Password").getAsString());
        } finally {
            me.addProperty("Password", "sop789");
        }
        // A successful change must end the session, start the login and main screens and finish
        // this screen.
        assertFalse(UserManager.INSTANCE.isLogin());
        assertOpened(LoginActivity.class, pwd);
        assertOpened(MainActivity.class, pwd);
        assertTrue(pwd.isFinishing());
    }

    @Test
    public void managerLogsOut() throws Exception {
        // The token is read while still logged in, as logging out ends it.
        String token = UserManager.INSTANCE.getUser().getToken();
        // The server's private token map is read by reflection and kept live, so the wait below
        // sees the token removed on the server side.
        Field f = ApiServer.class.getDeclaredField("tokens");
        f.setAccessible(true);
        Map<?, ?> tokens = (Map<?, ?>) f.get(server);
        Activity centre = start(HmCenterActivity.class);
        click(centre, R.id.tv_bind);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor("token ended", () -> !tokens.containsKey(token));
        assertFalse(UserManager.INSTANCE.isLogin());
        assertOpened(LoginActivity.class, centre);
        assertOpened(MainActivity.class, centre);
        assertTrue(centre.isFinishing());
    }

    @Test
    public void registrationHomeOpensTheCardLookup() {
        Activity home = start(HmRegistrationHomeActivity.class);
        assertEquals("立即挂号", text(home, R.id.tv_title_center));
        click(home, R.id.tv_input_medical_card_info);
        assertOpened(HmInputMedicalCardInfoActivity.class, home);
    }
}
