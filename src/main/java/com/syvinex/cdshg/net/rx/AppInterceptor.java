/*
 * OkHttp interceptor that fails fast with NetworkStateException when offline. Otherwise it
 * rebuilds each request with signing and identity headers. The token and usercode headers come
 * from the logged-in user when non-empty. key holds the current seconds timestamp, sign is the MD5
 * of KEY followed by that timestamp, and clienttype is "android_v" plus the version name. The
 * method and body are carried over unchanged.
 */
package com.syvinex.cdshg.net.rx;

import android.text.TextUtils;

import com.alroto.appbase.ApplicationUtils;
import com.syvinex.cdshg.App;
import com.syvinex.cdshg.manager.UserManager;
import com.syvinex.cdshg.net.Md5Utils;
import com.syvinex.cdshg.net.NetUtils;
import com.syvinex.cdshg.net.exception.NetworkStateException;
import com.syvinex.cdshg.utils.AppUtils;

import java.io.IOException;
import java.util.Date;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class AppInterceptor implements Interceptor {

    /**
     * Prefix hashed together with the timestamp to form sign. The server must compute the same
     * digest.
     */
    private static final String KEY = "SIGN_KEY_PLACEHOLDER";

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        if (!NetUtils.isNetAvailable(ApplicationUtils.getApplication())) {
            throw new NetworkStateException("网络连接失败，请检查您的网络设置");
        }
        Request oldRequest = chain.request();
        String time = String.valueOf(NetUtils.getSeconds(new Date()));
        // With time "1234" the hashed input is KEY immediately followed by "1234", with no
        // separator.
        String sign = Md5Utils.MD5(String.format("%s%s", KEY, time));
        Request.Builder builder = oldRequest.newBuilder();
        // The getUser null check guards the two getUser calls below. A logged-out user gets only
        // the signing headers.
        if (UserManager.INSTANCE.isLogin() && UserManager.INSTANCE.getUser() != null) {
            String token = UserManager.INSTANCE.getUser().getToken();
            if (!TextUtils.isEmpty(token)) {
                builder.addHeader("token", token);
            }
            String userCode = UserManager.INSTANCE.getUser().getUserCode();
            if (!TextUtils.isEmpty(userCode)) {
                builder.addHeader("usercode", userCode);
            }
        }
        // The key header carries the timestamp, not KEY, which lets the server recompute sign.
        builder.addHeader("key", time);
        builder.addHeader("sign", sign);
        String version = String.format("android_v%s", AppUtils.getAppVersionName(App.Companion.instance()));
        builder.addHeader("clienttype", version);
        builder.method(oldRequest.method(), oldRequest.body());
        return chain.proceed(builder.build());
    }
}
