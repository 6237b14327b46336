package com.syvinex.cdshg.account;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.syvinex.cdshg.AppTestCase;
import com.syvinex.cdshg.bean.UserInfo;
import com.syvinex.cdshg.net.Md5Utils;
import com.syvinex.cdshg.utils.SPUtils;

import org.junit.After;

import java.io.IOException;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Helpers of the account tests: dialogs, delayed work, direct server calls, and members put back as they were. */
abstract class AccountTestCase extends AppTestCase {

    private final Map<String, JsonObject> saved = new HashMap<>();

    /** Keeps the member's server record so that the test may change it (put back after the test). */
    JsonObject keep(String userCode) {
        JsonObject m = server.member(userCode);
        saved.put(userCode, m.deepCopy());
        return m;
    }

    @After
    public void putBack() {
        saved.forEach((code, copy) -> {
            JsonObject m = server.member(code);
            for (Map.Entry<String, JsonElement> e : copy.entrySet()) m.add(e.getKey(), e.getValue());
        });
    }

    /** Runs what the main looper has due within the next moment (delayed posts, frames, timers). */
    static void idleFor(long millis) {
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    static String opened(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen was opened", next);
        return next.getComponent().getClassName();
    }

    static String str(JsonObject o, String key) {
        return o.get(key).isJsonNull() ? "" : o.get(key).getAsString();
    }

    /** The user as the app stored it under key_userinfo (read through SPUtils: its preferences outlive a test's app). */
    static UserInfo storedUser() {
        String json = SPUtils.Companion.getString("key_userinfo", "{}");
        return new Gson().fromJson(json, UserInfo.class);
    }

    JsonObject memberByPhone(String phone) {
        for (JsonElement e : server.data.getAsJsonArray("members")) {
            if (phone.equals(str(e.getAsJsonObject(), "MobilePhone"))) return e.getAsJsonObject();
        }
        return null;
    }

    /** A call to the server outside the app, with the sign the app makes (or the one given) and a token. */
    String call(String path, String form, String sign, String token) throws IOException {
        String key = String.valueOf(System.currentTimeMillis() / 1000);
        Request.Builder b = new Request.Builder().url(server.base + "/" + path)
                .header("key", key)
                .header("sign", sign != null ? sign : Md5Utils.MD5("SIGN_KEY_PLACEHOLDER" + key))
                .post(RequestBody.create(MediaType.parse("application/x-www-form-urlencoded"), form));
        if (token != null) b.header("token", token);
        try (Response r = new OkHttpClient().newCall(b.build()).execute()) {
            return r.body().string();
        }
    }

    JsonObject callJson(String path, String form, String sign, String token) throws IOException {
        return JsonParser.parseString(call(path, form, sign, token)).getAsJsonObject();
    }
}
