/*
 * Turns a JSON string into an object of the given class through one shared Gson instance;
 * malformed JSON makes Gson throw instead of returning a value.
 */
package com.syvinex.cdshg.utils;

import com.google.gson.Gson;

/**
 * json转对象
 */
public class GsonUtil {

    private static final Gson gson = new Gson();

    public static <T> T toBean(String json, Class<T> clazz) {
        return gson.fromJson(json, clazz);
    }
}
