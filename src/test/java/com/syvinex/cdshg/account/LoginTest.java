/*
 * Tests login, sign-up and password flows end to end through LoginActivity and the screens it
 * starts. accountLogin is the shared entry point. It starts a fresh LoginActivity with a given
 * EXTRA_STATE, switches it to member-number mode, fills the number and password, and submits. The
 * SMS flows read the code the server issued through server.smsCode. Results are checked in three
 * places: UserManager, the stored user, and the server's member record. Tests that change member
 * 100002 call keep first.
 */
package com.syvinex.cdshg.account;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.syvinex.cdshg.R;
import com.syvinex.cdshg.activity.LoginActivity;
import com.syvinex.cdshg.activity.MainActivity;
import com.syvinex.cdshg.activity.hm.HmCenterActivity;
import com.syvinex.cdshg.activity.user.ModifyPwdActivity;
import com.syvinex.cdshg.bean.UserInfo;
import com.syvinex.cdshg.manager.UserManager;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Log in by member no. or by SMS code, sign up, forgotten password, change password. */
public class LoginTest extends AccountTestCase {

    /** The login screen in account mode, as the app starts it, after a click on the login button. */
    static LoginActivity accountLogin(int state, String memberNo, String password) {
        // The intent is built by hand so EXTRA_STATE reaches the screen the way the app passes it;
        // without the tv_user click the screen stays in phone-and-SMS-code mode.
        LoginActivity login = start(LoginActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class).putExtra(LoginActivity.EXTRA_STATE, state));
        click(login, R.id.tv_user);
        type(login, R.id.userEt, memberNo);
        type(login, R.id.pwdEt, password);
        click(login, R.id.tv_bind);
        return login;
    }

    @Test
    public void memberLogsInWithNumberAndPassword() {
        // A wrong password must give the server's error toast and leave nobody logged in before
        // the right password is tried.
        accountLogin(LoginActivity.STATE_HOME, "100001", "wrong1");
        waitForToast("账号或密码错误");
        assertFalse(UserManager.INSTANCE.isLogin());

        LoginActivity login = accountLogin(LoginActivity.STATE_HOME, "100001", "abc123");
        waitFor("login", UserManager.INSTANCE::isLogin);
        UserInfo saved = storedUser();
        assertEquals("张明", saved.getUserName());
        assertFalse(saved.getToken().isEmpty());
        // follow takes the activity the login screen started; with STATE_HOME that is
        // MainActivity, whose centre tab must then show the saved name and level.
        Activity main = follow(login);
        assertTrue(main instanceof MainActivity);
        click(main, R.id.tab3);
        assertTrue(shows(main, "张明"));
        assertTrue(shows(main, "黄金会员"));

        // a health manager goes to his own centre; state 102 goes back to the calling screen
        login = accountLogin(LoginActivity.STATE_HOME, "900001", "sop789");
        // login is reassigned, so the lambda below needs this separate effectively final copy.
        LoginActivity hm = login;
        // peekNextStartedActivity looks without removing, so assertOpened can still read the same
        // intent.
        waitFor("health manager centre", () -> shadowOf(hm).peekNextStartedActivity() != null);
        assertOpened(HmCenterActivity.class, login);
        assertTrue(UserManager.INSTANCE.getUser().isSop());

        // With STATE_ORIGINAL_ROAD the screen finishes instead of starting another one, so the
        // test waits for isFinishing and then checks the member changed back to 100001.
        LoginActivity back = accountLogin(LoginActivity.STATE_ORIGINAL_ROAD, "100001", "abc123");
        waitFor("return to the caller", back::isFinishing);
        assertEquals("100001", UserManager.INSTANCE.getUser().getUserCode());
    }

    @Test
    public void memberLogsInWithPhoneAndSmsCode() {
        String phone = "13800138002";
        LoginActivity login = start(LoginActivity.class);
        type(login, R.id.userEt, phone);
        click(login, R.id.tv_get_code);
        waitForToast("发送验证码成功");
        String code = server.smsCode(phone);
        assertNotNull(code);
        TextView getCode = login.findViewById(R.id.tv_get_code);
        // After a successful send the button is disabled and shows a two-digit seconds count; one
        // second of idling must not re-enable it.
        assertFalse(getCode.isEnabled());
        assertTrue(getCode.getText().toString().matches("\\d\\d秒"));
        idleFor(1000);
        assertFalse(getCode.isEnabled());
        // Advancing the shadow clock 60 s and then idling lets the countdown run out, which
        // restores the enabled button and its first label.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(60));
        idleFor(10);
        assertTrue(getCode.isEnabled());
        assertEquals("获取验证码", getCode.getText().toString());

        // Builds a wrong code of the same length by changing only the first digit, e.g. "123456"
        // becomes "223456" and "923456" becomes "123456", so it can never equal the real code.
        String wrong = code.charAt(0) == '1' ? "2" + code.substring(1) : "1" + code.substring(1);
        type(login, R.id.codeEt, wrong);
        click(login, R.id.tv_bind);
        waitForToast("验证码错误或已过期");
        assertFalse(UserManager.INSTANCE.isLogin());

        // A fresh screen takes the right code; logging in with phone 13800138002 must resolve to
        // member 100002.
        login = start(LoginActivity.class);
        type(login, R.id.userEt, phone);
        type(login, R.id.codeEt, code);
        click(login, R.id.tv_bind);
        waitFor("login", UserManager.INSTANCE::isLogin);
        assertEquals("100002", UserManager.INSTANCE.getUser().getUserCode());
        assertOpened(MainActivity.class, login);
    }

    @Test
    public void newMemberSignsUpAndIsLoggedIn() {
        // 135 plus eight zero-padded digits of nanoTime mod 10^8, e.g. nanoTime 12345 gives
        // 13500012345, so each run is likely to use a number not yet registered.
        String phone = String.format("135%08d", System.nanoTime() % 100000000);
        LoginActivity login = start(LoginActivity.class);
        click(login, R.id.tv_register);
        Activity reg = follow(login);
        assertEquals("注册", text(reg, R.id.tv_title_center));
        // The get-code button starts disabled and becomes usable only after a phone is typed.
        assertFalse(reg.findViewById(R.id.tv_get_code).isEnabled());
        type(reg, R.id.et_phone, phone);
        click(reg, R.id.tv_get_code);
        // The countdown text counts as proof that the server sent a code, so smsCode below has one
        // to return.
        waitFor("countdown", () -> text(reg, R.id.tv_get_code).endsWith("后重试"));
        type(reg, R.id.et_name, "赵新");
        type(reg, R.id.et_id_no, "110101199501011238");
        type(reg, R.id.et_auth_code, server.smsCode(phone));
        type(reg, R.id.et_pwd, "new123abc");
        type(reg, R.id.et_re_pwd, "new123abc");
        click(reg, R.id.tv_submit);
        waitFor("automatic login", UserManager.INSTANCE::isLogin);
        assertEquals(phone, UserManager.INSTANCE.getUser().getMobilePhone());
        assertEquals("赵新", UserManager.INSTANCE.getUser().getUserName());
        assertOpened(MainActivity.class, reg);
        // The new record is checked on the server too, including the stored password, not only in
        // the app.
        assertEquals("赵新", str(memberByPhone(phone), "UserName"));
        assertEquals("new123abc", str(memberByPhone(phone), "Password"));
    }

    @Test
    public void forgottenPasswordIsReset() {
        keep("100002");
        String phone = "13800138002";
        LoginActivity login = start(LoginActivity.class);
        click(login, R.id.tv_retrieve_pwd);
        Activity retrieve = follow(login);
        type(retrieve, R.id.et_mobile, phone);
        click(retrieve, R.id.tv_auth_code_action);
        waitForToast("验证码已发送");
        // Right after sending, the label shows the full 60-second count; it is read without
        // idling.
        assertEquals("60s后重试", text(retrieve, R.id.tv_auth_code_action));
        type(retrieve, R.id.et_auth_code, server.smsCode(phone));
        type(retrieve, R.id.et_pwd, "reset789");
        type(retrieve, R.id.et_re_pwd, "reset789");
        click(retrieve, R.id.btn_submit);
        waitForToast("密码重置成功");
        assertTrue(retrieve.isFinishing());
        assertEquals("reset789", str(server.member("100002"), "Password"));

        // The old password "pass456" must now be refused and the new one accepted.
        accountLogin(LoginActivity.STATE_HOME, "100002", "pass456");
        waitForToast("账号或密码错误");
        accountLogin(LoginActivity.STATE_HOME, "100002", "reset789");
        waitFor("login with the new password", UserManager.INSTANCE::isLogin);
    }

    @Test
    public void loggedInMemberChangesPassword() {
        keep("100002");
        loginAs("100002");
        Activity modify = start(ModifyPwdActivity.class);
        assertEquals("登录修改密码", text(modify, R.id.tv_title_center));
        type(modify, R.id.et_pwd, "pass456");
        type(modify, R.id.et_new_pwd, "chg123ab");
        type(modify, R.id.et_re_pwd, "chg123ab");
        click(modify, R.id.btn_submit);
        // A successful change logs the member out, finishes the modify screen and starts the login
        // screen.
        waitForToast("修改成功,请重新登录");
        assertFalse(UserManager.INSTANCE.isLogin());
        assertOpened(LoginActivity.class, modify);
        assertTrue(modify.isFinishing());
        assertEquals("chg123ab", str(server.member("100002"), "Password"));
    }
}
