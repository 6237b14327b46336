/*
 * Tests the rules under the account flows. These are local input checks on each form, the server's
 * refusals for a bad sign and for an ended or missing token, the encrypted login answer, and
 * server refusals shown as toasts. said and submit make the input checks step-by-step: each submit
 * clicks once and requires the latest toast to be the expected text. It then clears toasts so the
 * next step cannot pass on an old message. Raw server calls go through call and callJson with a
 * form, a sign and a token. A real login answer is decoded with the app's own JsonProcessor.
 */
package com.syvinex.cdshg.account;

import android.app.Activity;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.syvinex.cdshg.R;
import com.syvinex.cdshg.activity.LoginActivity;
import com.syvinex.cdshg.activity.login.RegisterActivity;
import com.syvinex.cdshg.activity.user.EditUserInfoActivity;
import com.syvinex.cdshg.activity.user.ModifyCardNoActivity;
import com.syvinex.cdshg.activity.user.ModifyPwdActivity;
import com.syvinex.cdshg.activity.user.ModifyUserPhoneActivity;
import com.syvinex.cdshg.activity.user.RetrievePwdActivity;
import com.syvinex.cdshg.manager.UserManager;
import com.syvinex.cdshg.net.aes.AES;
import com.syvinex.cdshg.net.processor.JsonProcessor;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.net.URLEncoder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The rules the account jobs rest on: input checks, the server's refusals, encrypted answers. */
public class RulesTest extends AccountTestCase {

    /** The screen said this (as a toast) and nothing since. */
    static void said(String text) {
        assertEquals(text, ShadowToast.getTextOfLatestToast());
        // Clearing the recorded toasts means a later click that shows no toast cannot pass on this
        // one's text.
        ShadowToast.reset();
    }

    static void submit(Activity a, int button, String expected) {
        click(a, button);
        said(expected);
    }

    @Test
    public void loginInputChecks() {
        LoginActivity login = start(LoginActivity.class);
        // In default mode an empty phone is refused both by get-code and by submit.
        submit(login, R.id.tv_get_code, "请输入正确的手机号");
        submit(login, R.id.tv_bind, "请输入正确的手机号");
        // Each case starts a fresh screen so earlier typing or a mode switch does not carry over.
        login = start(LoginActivity.class);
        type(login, R.id.userEt, "13800138001");
        submit(login, R.id.tv_bind, "请输入验证码");
        login = start(LoginActivity.class);
        click(login, R.id.tv_user);
        // In member-number mode the prompts ask first for the number, then for the password.
        submit(login, R.id.tv_bind, "请输入会员号");
        login = start(LoginActivity.class);
        click(login, R.id.tv_user);
        type(login, R.id.userEt, "100001");
        submit(login, R.id.tv_bind, "请输入密码");
        assertFalse(UserManager.INSTANCE.isLogin());
    }

    @Test
    public void formInputChecks() {
        Activity reg = start(RegisterActivity.class);
        submit(reg, R.id.tv_submit, "请输入姓名");
        type(reg, R.id.et_name, "赵新");
        // A 17-digit ID is refused; the 18-digit one typed next moves on to the phone check, where
        // the 10-digit 2380013800 is refused.
        type(reg, R.id.et_id_no, "11010119950101123");
        submit(reg, R.id.tv_submit, "请输入身份证号");
        type(reg, R.id.et_id_no, "110101199501011238");
        type(reg, R.id.et_phone, "2380013800");
        submit(reg, R.id.tv_submit, "请输入手机号");
        type(reg, R.id.et_phone, "13512345678");
        submit(reg, R.id.tv_submit, "请输入验证码");
        type(reg, R.id.et_auth_code, "123456");
        // Checks run in field order, so each step fills the field just refused and expects the
        // next message; "abcdefg" is letters only and fails the letters-plus-digits rule, while
        // abc123 and abc124 pass it but do not match.
        type(reg, R.id.et_pwd, "abcdefg");
        submit(reg, R.id.tv_submit, "密码由6~16个的英文字母+阿拉伯数字组成");
        type(reg, R.id.et_pwd, "abc123");
        type(reg, R.id.et_re_pwd, "abc124");
        submit(reg, R.id.tv_submit, "两次密码输入不相同");

        Activity retrieve = start(RetrievePwdActivity.class);
        submit(retrieve, R.id.btn_submit, "请输入手机号");
        type(retrieve, R.id.et_mobile, "13800138002");
        submit(retrieve, R.id.btn_submit, "请输入验证码");
        type(retrieve, R.id.et_auth_code, "123456");
        // "123" is shorter than 6 and fails the new-password rule; with the repeat field empty,
        // "abc123" then gets the repeat prompt.
        type(retrieve, R.id.et_pwd, "123");
        submit(retrieve, R.id.btn_submit, "请输入6~16位字母+数字的新密码");
        type(retrieve, R.id.et_pwd, "abc123");
        submit(retrieve, R.id.btn_submit, "请再次输入相同的新密码");

        loginAs("100002");
        Activity modify = start(ModifyPwdActivity.class);
        submit(modify, R.id.btn_submit, "请输入密码");
        type(modify, R.id.et_pwd, "pass456");
        submit(modify, R.id.btn_submit, "请输入新密码");
        // An all-digit new password is refused with the same message as a letters-only one.
        type(modify, R.id.et_new_pwd, "123456");
        submit(modify, R.id.btn_submit, "密码由6~16个的英文字母+阿拉伯数字组成");
        type(modify, R.id.et_new_pwd, "abc123");
        submit(modify, R.id.btn_submit, "两次密码输入不相同");

        Activity edit = start(EditUserInfoActivity.class);
        submit(edit, R.id.btn_submit, "请输入姓名");
        type(edit, R.id.et_name, "王丽");
        type(edit, R.id.et_id_card, "110101");
        submit(edit, R.id.btn_submit, "请输入正确的身份证号");
        Activity card = start(ModifyCardNoActivity.class);
        // This ID has 18 characters yet is still refused, so the check goes beyond length.
        type(card, R.id.et_input, "110101199313031231");
        submit(card, R.id.btn_confirm, "身份证号有误");
        Activity phone = start(ModifyUserPhoneActivity.class);
        // Ten digits, one short of a phone number.
        type(phone, R.id.et_input, "1370000111");
        submit(phone, R.id.btn_confirm, "请输入正确的手机号");
        // No refused form reached the server: member 100002's name is still empty and the password
        // unchanged.
        assertEquals("", str(server.member("100002"), "UserName"));
        assertEquals("pass456", str(server.member("100002"), "Password"));
    }

    @Test
    public void serverRefusesWrongSignAndEndedToken() throws Exception {
        // The password is AES-encoded and then URL-encoded into the form body.
        String form = "UID=100001&Pwd=" + URLEncoder.encode(AES.encode("abc123"), "UTF-8");
        // A sign that does not fit the form gets ResultCode -1 with the sign-error message, and an
        // empty sign also gets -1.
        JsonObject refused = callJson("app/Account/login", form, "0123456789abcdef0123456789abcdef", null);
        assertEquals(-1, refused.get("ResultCode").getAsInt());
        assertEquals("签名错误", refused.get("ResultMessage").getAsString());
        assertEquals(-1, callJson("app/Account/login", form, "", null).get("ResultCode").getAsInt());

        String token = loginAs("100001").getToken();
        assertEquals(1, callJson("api/member/countlist", "", null, token).get("ResultCode").getAsInt());
        // After newToken the old token gets 10002, and so does a call with no token at all.
        server.newToken("100001");
        JsonObject ended = callJson("api/member/countlist", "", null, token);
        assertEquals(10002, ended.get("ResultCode").getAsInt());
        assertEquals(10002, callJson("api/member/countlist", "", null, null).get("ResultCode").getAsInt());
    }

    @Test
    public void loginAnswerIsEncryptedAndTheAppDecodesIt() throws Exception {
        String form = "UID=100001&IsMobile=0&Pwd=" + URLEncoder.encode(AES.encode("abc123"), "UTF-8");
        // With no sign given the call is accepted; its raw answer flags IsEncrypt and carries Data
        // as a string, so the member's name does not appear in plain text.
        String raw = call("app/Account/login", form, null, null);
        JsonObject envelope = JsonParser.parseString(raw).getAsJsonObject();
        assertTrue(envelope.get("IsEncrypt").getAsBoolean());
        assertTrue(envelope.get("Data").getAsJsonPrimitive().isString());
        assertFalse(raw.contains("张明"));
        // processor turns the raw text into an object whose Data is readable JSON, holding name,
        // level "3" and a token but no Password field.
        JsonObject data = new JsonProcessor(new Gson()).processor(raw).getAsJsonObject("Data");
        assertEquals("张明", str(data, "UserName"));
        assertEquals("3", str(data, "Level"));
        assertFalse(str(data, "Token").isEmpty());
        assertFalse(data.has("Password"));
    }

    @Test
    public void serverRefusalsShownAsToasts() {
        LoginActivity login = start(LoginActivity.class);
        type(login, R.id.userEt, "13912345678");
        click(login, R.id.tv_get_code);
        waitForToast("该手机号未注册");
        // A refused send starts no countdown, so the button stays enabled; on the sign-up screen
        // the label stays unchanged.
        assertTrue(login.findViewById(R.id.tv_get_code).isEnabled());

        Activity reg = start(RegisterActivity.class);
        type(reg, R.id.et_phone, "13800138001");
        click(reg, R.id.tv_get_code);
        waitForToast("该手机号已注册");
        assertEquals("获取验证码", text(reg, R.id.tv_get_code));

        loginAs("100002");
        Activity modify = start(ModifyPwdActivity.class);
        type(modify, R.id.et_pwd, "nope123");
        type(modify, R.id.et_new_pwd, "abc123");
        type(modify, R.id.et_re_pwd, "abc123");
        click(modify, R.id.btn_submit);
        // A wrong old password keeps the member logged in, leaves the screen open and leaves the
        // server password unchanged.
        waitForToast("原密码错误");
        assertTrue(UserManager.INSTANCE.isLogin());
        assertFalse(modify.isFinishing());
        assertEquals("pass456", str(server.member("100002"), "Password"));
    }
}
