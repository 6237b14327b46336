/*
 * Turns a Retrofit response body into T. The whole body is read as text and passed to
 * JsonProcessor, which checks, decrypts and normalises it. When Data is null and the first type
 * argument of the declared type is List, Data becomes an empty array. The tree is then bound with
 * the Gson adapter.
 */
package com.syvinex.cdshg.net.aes;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.TypeAdapter;
import com.alroto.appbase.LogUtils;
import com.syvinex.cdshg.net.exception.ResponseException;
import com.syvinex.cdshg.net.processor.JsonProcessor;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Converter;

/**
 * 自定义GsonResponseBodyConverter，可以获取ResponseBody
 */

public class AESGsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {
    private final Gson gson;
    private final TypeAdapter<T> adapter;
    private final Type type;
    private JsonProcessor processor;

    public AESGsonResponseBodyConverter(Gson gson, TypeAdapter<T> adapter, Type type) {
        this.gson = gson;
        this.adapter = adapter;
        this.type = type;
        this.processor = new JsonProcessor(gson);
    }

    @Override
    public T convert(ResponseBody value) throws IOException {
        // The body is read fully into memory before it is closed, so the stream is consumed only
        // once.
        String result = value.string();
        value.close();
        LogUtils.d("ClientGeneratorFactory", String.format("原始数据:%s", result));
        JsonObject jsonObject = processor.processor(result);
        // JsonProcessor always leaves a Data entry in the object, so data is non-null here.
        JsonElement data = jsonObject.get("Data");
        // Data 为空且期望类型为 List 时，替换为空数组
        if (data.isJsonNull() && ParameterizedType.class.isInstance(this.type)) {
            ParameterizedType pt = (ParameterizedType) this.type;
            // For BaseResponseBean<List<Foo>> this is List<Foo>. The raw type must be exactly
            // List, so ArrayList<Foo> or a plain Foo leaves Data null.
            Type dataType = pt.getActualTypeArguments()[0];
            if (dataType instanceof ParameterizedType) {
                ParameterizedType parameterizedType = (ParameterizedType) dataType;
                Type rawType = parameterizedType.getRawType();
                if (rawType instanceof Class && List.class == rawType) {
                    jsonObject.add("Data", new JsonParser().parse("[]"));
                }
            }
        }
        LogUtils.d("ClientGeneratorFactory", String.format("解析后的数据:%s", jsonObject.toString()));
        try {
            // Any binding failure, such as a type mismatch, is replaced by a generic -502
            // ResponseException, and the cause is not kept.
            return adapter.fromJsonTree(jsonObject);
        } catch (Exception e) {
            throw new ResponseException("数据错误[-502]");
        }
    }
}
