/*
 * Checks the input rules and server refusals of the health-manager screens: looking up and issuing
 * a medical card, booking a doctor, and changing the password. Most steps type into fields, press
 * submit and wait for a toast. They then confirm that no next screen started and that the server's
 * arrays kept their size. The seeded name, ID number and phone come from the base test case, and
 * the server already holds a card for the seeded ID.
 */
package com.syvinex.cdshg.sop;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.syvinex.cdshg.R;
import com.syvinex.cdshg.activity.hm.HmDoctorDetailActivity;
import com.syvinex.cdshg.activity.hm.HmDoctorRegistrationListActivity;
import com.syvinex.cdshg.activity.hm.HmInputMedicalCardInfoActivity;
import com.syvinex.cdshg.activity.hm.HmModifyPwdActivity;
import com.syvinex.cdshg.activity.hm.HmNewMedicalCardActivity;
import com.syvinex.cdshg.activity.hm.HmRegisterActivity;
import com.syvinex.cdshg.bean.HisDoctorBean;
import com.syvinex.cdshg.bean.hm.HmRegisterInfoBean;
import com.syvinex.cdshg.manager.UserManager;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SopRulesTest extends SopTestCase {

    @Test
    public void lookUpChecksIdCardAndPhone() {
        Activity input = start(HmInputMedicalCardInfoActivity.class);
        // An ID number that is too short is refused before the phone is looked at.
        type(input, R.id.et_id_card, "11010119620418");
        type(input, R.id.et_phone, SEEDED_PHONE);
        click(input, R.id.tv_submit);
        waitForToast("身份证有误，请重新输入");
        type(input, R.id.et_id_card, SEEDED_ID);
        // With a valid ID, the empty phone is the next thing refused.
        type(input, R.id.et_phone, "");
        click(input, R.id.tv_submit);
        waitForToast("请输入手机号");
        assertNull(shadowOf(input).peekNextStartedActivity());
    }

    @Test
    public void newCardChecksItsFieldsAndRefusesAKnownIdNumber() {
        // Looking up the seeded name and ID with an unknown phone yields the new-card form used
        // next.
        Activity form = lookUp(SEEDED_NAME, SEEDED_ID, "13700137777");
        // The form checks name, ID number, phone and birthday in that order, each refused with its
        // own toast.
        type(form, R.id.et_name, "");
        click(form, R.id.tv_submit);
        waitForToast("请输入姓名");
        type(form, R.id.et_name, SEEDED_NAME);
        type(form, R.id.et_id_no, "1101011962");
        click(form, R.id.tv_submit);
        waitForToast("证件号有误，请重新输入");
        type(form, R.id.et_id_no, SEEDED_ID);
        type(form, R.id.et_phone, "1370013");
        click(form, R.id.tv_submit);
        waitForToast("手机号有误，请重新输入");
        type(form, R.id.et_phone, "13700137777");
        click(form, R.id.tv_submit);
        waitForToast("请选择出生日期");
        type(form, R.id.tv_birthday, "1962-04-18");
        // The card count is taken before the last submit, to show that a refused request adds
        // nothing.
        int cards = server.data.getAsJsonArray("medicalCards").size();
        click(form, R.id.tv_submit);
        // Every field passes, but the server already has a card for this ID.
        waitForToast("该证件号已办理诊疗卡");
        assertEquals(cards, server.data.getAsJsonArray("medicalCards").size());
        assertNull(shadowOf(form).peekNextStartedActivity());
        // without the prefilled card the screen closes instead of crashing
        assertTrue(start(HmNewMedicalCardActivity.class).isFinishing());
    }

    @Test
    public void registrationNeedsAScheduleAndAKnownCard() {
        lookUp(SEEDED_NAME, SEEDED_ID, SEEDED_PHONE);
        // Doctor 2 in the server data has no schedule, so registration stops on the detail screen.
        HisDoctorBean offDuty = new Gson().fromJson(server.data.getAsJsonArray("doctors").get(2), HisDoctorBean.class);
        Activity detail = start(HmDoctorDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HmDoctorDetailActivity.class).putExtra("DOCTOR_BEAN", offDuty));
        click(detail, R.id.tv_register);
        waitForToast("未获取到当前医生排班信息");
        assertNull(shadowOf(detail).peekNextStartedActivity());

        JsonArray all = server.data.getAsJsonArray("appointments");
        int before = all.size();
        // No schedule D003 exists for today. A valid schedule with an unknown card number is
        // refused as well, and no appointment is added.
        submit("D003-" + today() + "-1", SEEDED_PHONE);
        waitForToast("排班不存在");
        submit("D001-" + today() + "-1", "13000000000");
        waitForToast("诊疗卡不存在");
        assertEquals(before, all.size());
        // without the registration info the screen closes instead of crashing
        assertTrue(start(HmRegisterActivity.class).isFinishing());
    }

    /**
     * Opens the register screen with only a schedule, a card number and a fee of 50, then submits.
     */
    private static void submit(String scheduleId, String cardNo) {
        HmRegisterInfoBean info = new HmRegisterInfoBean();
        info.setScheduleId(scheduleId);
        info.setCardNo(cardNo);
        info.setRegMoney("50");
        Activity register = start(HmRegisterActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HmRegisterActivity.class).putExtra("REGISTER_INFO_BEAN", info));
        click(register, R.id.tv_submit);
    }

    @Test
    public void memberTokenIsRefusedOnSopCalls() {
        // A member's login, not a health manager's, is refused by both the registration list and
        // the lookup call.
        loginAs("100001");
        start(HmDoctorRegistrationListActivity.class);
        waitForToast("仅限健管师使用");
        Activity input = start(HmInputMedicalCardInfoActivity.class);
        type(input, R.id.et_id_card, SEEDED_ID);
        type(input, R.id.et_phone, SEEDED_PHONE);
        // Resetting the toasts keeps the second wait from passing on the toast the list screen
        // already showed.
        ShadowToast.reset();
        click(input, R.id.tv_submit);
        waitForToast("仅限健管师使用");
        assertNull(shadowOf(input).peekNextStartedActivity());
    }

    @Test
    public void passwordChangeChecksItsFields() {
        // Checks the old password, the new password, its format, the repeat match, and then the
        // old password on the server, in that order.
        Activity pwd = start(HmModifyPwdActivity.class);
        click(pwd, R.id.btn_submit);
        waitForToast("请输入密码");
        type(pwd, R.id.et_pwd, "sop789");
        click(pwd, R.id.btn_submit);
        waitForToast("请输入新密码");
        type(pwd, R.id.et_new_pwd, "abcdefg");
        click(pwd, R.id.btn_submit);
        // "abcdefg" has no digit, so the format rule refuses it.
        waitForToast("密码由6~16个的英文字母+阿拉伯数字组成");
        type(pwd, R.id.et_new_pwd, "abc1234");
        type(pwd, R.id.et_re_pwd, "abc1235");
        click(pwd, R.id.btn_submit);
        waitForToast("两次密码输入不相同");
        type(pwd, R.id.et_pwd, "wrong1");
        type(pwd, R.id.et_re_pwd, "abc1234");
        click(pwd, R.id.btn_submit);
        waitForToast("原密码错误");
        // After the refusals, the stored password of 900001 is unchanged and the user is still
        // logged in.
        assertEquals("sop789", server.member("900001").get("Password").getAsString());
        assertTrue(UserManager.INSTANCE.isLogin());
    }
}
