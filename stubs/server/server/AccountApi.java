/*
 * Replacement for the app's servers: member accounts (login by password or SMS code, sign-up, passwords,
 * profile, logout, QR code, consumption records). Passwords arrive AES-encoded with the app's own scheme.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.syvinex.cdshg.net.Md5Utils;
import com.syvinex.cdshg.net.aes.AES;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import server.ApiServer.Answer;
import server.ApiServer.ApiError;

import static server.ApiServer.str;

class AccountApi {

    static void register(ApiServer s) {
        s.route("app/Account/login", r -> login(s, r));
        s.route("app/account/existsPhone", r -> {
            String phone = r.p("currPhone");
            if (byPhone(s, phone) == null) throw new ApiError(0, "该手机号未注册");
            s.newSmsCode(phone);
            JsonObject sent = new JsonObject();
            sent.addProperty("SysDateTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date()));
            sent.addProperty("ValidPhone", phone);
            sent.addProperty("ValidAuthCode", "");
            return sent;
        });
        s.route("app/account/sendregistersms", r -> {
            if (byPhone(s, r.p("mobileno")) != null) throw new ApiError(0, "该手机号已注册");
            s.newSmsCode(r.p("mobileno"));
            return new Answer(true).message("验证码已发送");
        });
        s.route("app/account/register", r -> {
            String phone = r.p("MobileNo");
            if (byPhone(s, phone) != null) throw new ApiError(0, "该手机号已注册");
            String pwd = decode(r.p("Password"));
            if (!pwd.equals(decode(r.p("ConfirmPassword")))) throw new ApiError(0, "两次密码输入不相同");
            s.checkSmsCode(phone, r.p("SmsCode"));
            int code = 100001 + s.list("members").size();
            while (s.member(String.valueOf(code)) != null) code++;
            JsonObject m = new JsonObject();
            m.addProperty("UserCode", String.valueOf(code));
            m.addProperty("UserName", r.p("Name"));
            m.addProperty("IdCard", r.p("IDCard"));
            m.addProperty("MobilePhone", phone);
            m.addProperty("Level", "1");
            m.addProperty("IsSop", false);
            m.addProperty("Password", pwd);
            s.list("members").add(m);
            JsonObject done = new JsonObject();
            done.addProperty("currPhone", phone);
            done.addProperty("pwd", pwd);
            return new Answer(done).message("注册成功");
        });
        s.route("app/account/sendforgetpwdsms", r -> {
            if (byPhone(s, r.p("mobileno")) == null) throw new ApiError(0, "该手机号未注册");
            s.newSmsCode(r.p("mobileno"));
            return new Answer(true).message("验证码已发送");
        });
        s.route("app/account/forgetpwd", r -> {
            JsonObject m = byPhone(s, r.p("MobileNo"));
            if (m == null) throw new ApiError(0, "该手机号未注册");
            s.checkSmsCode(r.p("MobileNo"), r.p("ActionCode"));
            m.addProperty("Password", decode(r.p("Password")));
            return new Answer(true).message("密码重置成功");
        });
        s.route("app/account/resetpwd", r -> {
            JsonObject m = r.member();
            if (!str(m, "Password").equals(decode(r.p("OldPwd")))) throw new ApiError(0, "原密码错误");
            String pwd = decode(r.p("NewPwd"));
            if (!pwd.equals(decode(r.p("ConfrimPwd")))) throw new ApiError(0, "两次密码输入不相同");
            m.addProperty("Password", pwd);
            return new Answer(true).message("修改成功");
        });
        s.route("app/Account/loginout", r -> {
            s.tokens.remove(r.token());
            return new Answer(true).message("已退出");
        });
        s.route("api/member/setmemberinfo", r -> {
            JsonObject m = r.member();
            m.addProperty("UserName", r.p("name"));
            m.addProperty("IdCard", r.p("cardno"));
            return true;
        });
        s.route("api/member/setcardno", r -> {
            r.member().addProperty("IdCard", r.p("cardno"));
            return true;
        });
        s.route("api/member/setmobileno", r -> {
            JsonObject m = r.member();
            JsonObject other = byPhone(s, r.p("mobileno"));
            if (other != null && other != m) throw new ApiError(0, "该手机号已被使用");
            m.addProperty("MobilePhone", r.p("mobileno"));
            return true;
        });
        s.route("api/member/countlist", r -> {
            String code = str(r.member(), "UserCode");
            JsonArray mine = new JsonArray();
            for (JsonElement e : s.list("consumption")) {
                if (code.equals(str(e.getAsJsonObject(), "UserCode"))) mine.add(e);
            }
            return mine;
        });
        s.file("api/member/qrcode", r -> {
            if (s.member(r.p("cardno")) == null) throw new ApiError(0, "会员不存在");
            return ApiServer.png("member-" + r.p("cardno"), 200, 200);
        });
    }

    /** By password (UID is the member no. or the phone) or, with IsMobile 1, by the SMS code sent to CurrPhone. */
    private static Answer login(ApiServer s, ApiServer.Req r) throws ApiError {
        JsonObject m;
        if ("1".equals(r.p("IsMobile"))) {
            m = byPhone(s, r.p("CurrPhone"));
            if (m == null) throw new ApiError(0, "该手机号未注册");
            s.checkSmsCode(r.p("CurrPhone"), r.p("CurrAuthCode"));
        } else {
            String uid = r.p("UID");
            m = uid.isEmpty() ? null : s.member(uid);
            if (m == null) m = uid.isEmpty() ? null : byPhone(s, uid);
            if (m == null || !str(m, "Password").equals(decode(r.p("Pwd")))) throw new ApiError(0, "账号或密码错误");
        }
        JsonObject user = m.deepCopy();
        user.remove("Password");
        String key = String.valueOf(System.currentTimeMillis() / 1000);
        user.addProperty("Token", s.newToken(str(m, "UserCode")));
        user.addProperty("Key", key);
        user.addProperty("Sign", Md5Utils.MD5(ApiServer.SIGN_KEY + key));
        return new Answer(user).message("登录成功").encrypted();
    }

    static JsonObject byPhone(ApiServer s, String phone) {
        for (JsonElement e : s.list("members")) {
            if (!phone.isEmpty() && phone.equals(str(e.getAsJsonObject(), "MobilePhone"))) return e.getAsJsonObject();
        }
        return null;
    }

    private static String decode(String aes) throws ApiError {
        try {
            return AES.decode(aes);
        } catch (Exception e) {
            throw new ApiError(0, "密码格式错误");
        }
    }
}
