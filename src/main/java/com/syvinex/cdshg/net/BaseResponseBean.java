/*
 * Holds an API response: a result code that defaults to success, a message, a record count, an
 * encryption flag and a generic payload read from the JSON key "Data". isSuccess checks the code
 * against 1. The static checkResultCode turns four codes into a TokenException, so callers can
 * treat them as an expired login.
 */
package com.syvinex.cdshg.net;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.syvinex.cdshg.net.exception.TokenException;

/**
 * 所有API接口返回值的基类
 */

public class BaseResponseBean<T>
{
    public static final int ERROR_TOKEN_TIMEOUT = -1;
    public static final int CODE_SUCCESS = 1;
    public static final int CODE_VERSION_EXPIRED = 10005;

    /**
     * Starts as CODE_SUCCESS, so a response whose JSON has no code counts as successful in
     * isSuccess.
     */
    int ResultCode = CODE_SUCCESS;
    String ResultMessage;
    int RecordsCount;

    public boolean IsEncrypt;
    @SerializedName("Data")
    public T data;

    public BaseResponseBean()
    {
    }

    /**
     * Copies only the code, message and count; IsEncrypt and data keep their defaults.
     */
    public BaseResponseBean(BaseResponseBean responseBean)
    {
        this.ResultCode = responseBean.ResultCode;
        this.ResultMessage = responseBean.ResultMessage;
        this.RecordsCount = responseBean.RecordsCount;
    }

    public int getResultCode()
    {
        return ResultCode;
    }

    public String getResultMessage()
    {
        return ResultMessage;
    }

    public int getRecordsCount()
    {
        return RecordsCount;
    }

    public void setRecordsCount(int recordsCount)
    {
        RecordsCount = recordsCount;
    }

    public boolean isSuccess()
    {
        return CODE_SUCCESS == ResultCode;
    }

    /**
     * 判断token是否失效
     * 失效异常/failToken
     *
     * @param responseBean 响应信息
     * @throws TokenException Token过期异常
     */
    public static void checkResultCode(BaseResponseBean responseBean) throws TokenException
    {
        // A null responseBean throws NullPointerException here before any code check.
        checkResultCode(responseBean.getResultCode(), responseBean.getResultMessage());
    }

    /**
     * 判断token是否失效
     * 失效异常/failToken
     *
     * @param oriCode      原始代码
     * @param ResultMessage 失败消息
     * @throws TokenException 自定义token异常
     */
    public static void checkResultCode(int oriCode, String ResultMessage) throws TokenException
    {
        // Only 10000, 10002, 10003 and 10004 throw; any other code, including CODE_SUCCESS and
        // CODE_VERSION_EXPIRED, returns normally.
        if (10002 == oriCode || 10003 == oriCode || 10004 == oriCode || 10000 == oriCode)
        {
            // A null or empty server message falls back to a fixed prompt asking the user to log
            // in again.
            throw new TokenException(TextUtils.isEmpty(ResultMessage) ? "令牌失效,请重新登录" : ResultMessage);
        }
    }
}
