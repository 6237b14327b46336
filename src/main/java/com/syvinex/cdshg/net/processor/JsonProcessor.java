/*
 * Validates the server's JSON envelope and normalises it. Text that is empty or not an object is
 * rejected. Data is decrypted when IsEncrypt is true. A missing Data, or Data equal to "null",
 * becomes JsonNull. Any ResultCode other than 1 becomes an exception. On success the object is
 * returned with a Data entry always present.
 */
package com.syvinex.cdshg.net.processor;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.syvinex.cdshg.bean.version.VersionBean;
import com.syvinex.cdshg.net.BaseResponseBean;
import com.syvinex.cdshg.net.aes.AES;
import com.syvinex.cdshg.net.exception.ResponseException;
import com.syvinex.cdshg.net.exception.VersionExpiredException;

import java.io.IOException;

public class JsonProcessor implements ExceptionProcessor<JsonObject> {

    private Gson gson;

    public JsonProcessor(Gson gson) {
        this.gson = gson;
    }

    @Override
    public JsonObject processor(String result) throws IOException {
        if (TextUtils.isEmpty(result))
            throw new ResponseException("数据错误[-404]");
        // Only text that starts with '{' passes, so leading whitespace or a top-level array gives
        // -500 without a parse attempt.
        if (!result.startsWith("{"))
            throw new ResponseException("数据错误[-500]");
        JsonObject jsonObject;
        try {
            jsonObject = gson.fromJson(result, JsonObject.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            throw new ResponseException("数据错误[-500]");
        }
        boolean isEncrypt = false;
        if (jsonObject.has("IsEncrypt")) {
            isEncrypt = jsonObject.get("IsEncrypt").getAsBoolean();
        }
        if (isEncrypt) {
            try {
                // Data must be a string holding the encrypted text. A non-string value, a failed
                // decode or unparsable plaintext all give -301.
                String decryptedData = AES.decode(jsonObject.get("Data").getAsString());
                jsonObject.add("Data", new JsonParser().parse(decryptedData));
            } catch (Exception e) {
                e.printStackTrace();
                throw new ResponseException("数据解密错误[-301]");
            }
        } else {
            JsonElement data = jsonObject.get("Data");
            if (data == null) {
                jsonObject.add("Data", new JsonNull());
            } else if (data.isJsonPrimitive()) {
                String str = data.getAsString();
                // The string "null" counts the same as JSON null, so the converter's
                // List-to-empty-array step still applies.
                if ("null".equals(str))
                    jsonObject.add("Data", new JsonNull());
            }
        }
        // ResultCode must be present. If it is missing, get returns null and the call throws
        // NullPointerException, not ResponseException.
        int code = jsonObject.get("ResultCode").getAsInt();
        if (BaseResponseBean.CODE_SUCCESS != code) {
            String message = "请求失败";
            if (jsonObject.has("ResultMessage")) {
                message = jsonObject.get("ResultMessage").getAsString();
            }
            // This runs before the 10005 branch, so anything it throws takes precedence over the
            // exceptions below.
            BaseResponseBean.checkResultCode(code, message);
            // 10005：版本过期，需要升级
            if (BaseResponseBean.CODE_VERSION_EXPIRED == code) {
                VersionBean versionBean = gson.fromJson(jsonObject.get("Data"), VersionBean.class);
                // Data is JsonNull when the server sends no version details, which gives null
                // here. The -102 message then replaces the server message.
                if (versionBean == null)
                    message = "版本过期[-102]";
                throw new VersionExpiredException(versionBean, message);
            }
            throw new ResponseException(message);
        }
        return jsonObject;
    }
}
