/*
 * Plugs into Retrofit as a converter factory that handles both responses and request bodies with
 * one Gson instance.
 */
package com.syvinex.cdshg.net.aes;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 响应交给AESGsonResponseBodyConverter处理(校验、解密)，请求体(@Body)以Gson写成JSON
 */
public class AESGosnConverterFactory extends Converter.Factory {

    /**
     * The constructor is private, so this is the only way to get an instance, and it uses a
     * default Gson.
     */
    public static AESGosnConverterFactory create() {
        return new AESGosnConverterFactory(new Gson());
    }

    private final Gson gson;

    private AESGosnConverterFactory(Gson gson) {
        this.gson = gson;
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // A converter is returned for every response type, built from a Gson adapter for that
        // exact type, so later factories never handle responses.
        return new AESGsonResponseBodyConverter<>(gson, gson.getAdapter(TypeToken.get(type)), type);
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                          Annotation[] methodAnnotations, Retrofit retrofit) {
        // Request bodies go through a GsonConverterFactory over the same Gson, so both directions
        // share one configuration; nothing is encrypted here.
        return GsonConverterFactory.create(gson).requestBodyConverter(type, parameterAnnotations, methodAnnotations, retrofit);
    }
}
