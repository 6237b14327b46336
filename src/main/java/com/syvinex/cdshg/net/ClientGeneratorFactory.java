/*
 * Builds Retrofit service proxies for two backends, each with its own OkHttpClient and
 * Retrofit.Builder held in static fields and created together on first use. createService and
 * createHisService read the base address from the "shg.api.url" system property and use the
 * AES-aware converter. createHeathService reads "shg.news.url" and uses the plain Gson converter.
 * Both clients run AppInterceptor and then a body-level logging interceptor that writes through
 * LogUtils, with 20-second timeouts. The client and builder are reused, but a fresh Retrofit
 * instance is built on every call.
 */
package com.syvinex.cdshg.net;

import com.alroto.appbase.LogUtils;
import com.syvinex.cdshg.net.aes.AESGosnConverterFactory;
import com.syvinex.cdshg.net.rx.AppInterceptor;

import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * OkHttp的配置
 */
public class ClientGeneratorFactory
{
    public static final String TAG = "ClientGeneratorFactory";

    private static Retrofit.Builder             builder;
    private static Retrofit.Builder             fileBuilder;
    private static Retrofit.Builder             healthInfoBuilder;
    private static OkHttpClient                 httpClient            = null;//配置请求过程
    private static OkHttpClient                 fileHttpClient        = null;//配置文件上传过程
    private static OkHttpClient                 healthInfoHttpClient  = null;//配置健康资讯接口过程
    /**
     * Connect, read and write timeout shared by both the His and Heath clients.
     */
    private static final int                    TIMEOUT_SECONDS       = 20;
    private static final int                    FILE_TIMEOUT_SECONDS  = 120;
    private static final int                    HEALTH_TIMEOUT_SECONDS = 5;

    private static final String USERID = "<USER_ID>";
    private static final String PSW    = "<PASSWORD>";

    //--------------------------------------------------------------------HisClient---------------------------------------------------------------------
    private static OkHttpClient  httpHisClient = null;
    private static Retrofit.Builder hisBuilder = null;
    /**
     * 创建HisApi服务
     *
     * @param serviceClass 服务接口class
     * @param <S>          类泛型
     * @return Retrofit注册的服务
     */
    public static <S> S createService(Class<S> serviceClass)
    {
        // Every generic service request is routed to the His backend.
        return createHisService(serviceClass);
    }

    /**
     * AppInterceptor is added before the logger, so the logged request already carries
     * AppInterceptor's changes, and the logger sees the response before AppInterceptor does.
     */
    private static void createHisClient(){
        httpHisClient = new OkHttpClient.Builder()
                .addInterceptor(new AppInterceptor())
                .addInterceptor(new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger()
                {
                    @Override
                    public void log(String message)
                    {
                        LogUtils.d(TAG, message);
                    }
                })
                        .setLevel(HttpLoggingInterceptor.Level.BODY))
                .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .writeTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .build();
    }

    public static <S> S createHisService(Class<S> serviceClass){
        // If either field is null, both are rebuilt together; after the first call the same client
        // and builder are reused.
        if (httpHisClient == null || hisBuilder== null)
        {
            // The system property is read only on this first build, so later changes to it have no
            // effect. A malformed value makes HttpUrl.parse return null, which baseUrl rejects
            // with an exception.
            hisBuilder = new Retrofit.Builder()
                    .baseUrl(HttpUrl.parse(System.getProperty("shg.api.url", "http://shop-api.example:8089")))
                    .addConverterFactory(AESGosnConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create());
            createHisClient();
        }
        // The shared client is set on the shared builder each time, but build() makes a new
        // Retrofit, so service proxies are not cached.
        Retrofit retrofit = hisBuilder.client(httpHisClient).build();
        return retrofit.create(serviceClass);
    }

    //-----------------------------------------------------------------HeathClient-----------------------------------------------------------------------

    private static OkHttpClient  httpHeathClient = null;
    private static Retrofit.Builder heathBuilder = null;

    /**
     * Same interceptor order and 20-second timeouts as the His client.
     */
    private static void createHeathClient(){
        httpHeathClient = new OkHttpClient.Builder()
                .addInterceptor(new AppInterceptor())
                .addInterceptor(new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger()
                {
                    @Override
                    public void log(String message)
                    {
                        LogUtils.d(TAG, message);
                    }
                })
                        .setLevel(HttpLoggingInterceptor.Level.BODY))
                .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .writeTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .build();
    }

    public static <S> S createHeathService(Class<S> serviceClass){
        if (httpHeathClient == null || heathBuilder== null)
        {
            // Unlike the His builder, this one uses plain GsonConverterFactory and takes its
            // address from "shg.news.url".
            heathBuilder = new Retrofit.Builder()
                    .baseUrl(HttpUrl.parse(System.getProperty("shg.news.url", "https://news-api.example/")))
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create());
            createHeathClient();
        }
        Retrofit retrofit = heathBuilder.client(httpHeathClient).build();
        return retrofit.create(serviceClass);
    }
}
