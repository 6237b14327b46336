/*
 * Builds member-card QR image addresses from a base URL read once, at class load, from the
 * shg.api.url system property.
 */
package com.syvinex.cdshg.config;

/**
 * 基础配置
 */
public class BaseConfig
{
    /**
     * 接口服务器地址(与ClientGeneratorFactory相同)
     */
    private static final String BASE_URL = System.getProperty("shg.api.url", "http://shop-api.example:8089") + "/";

    /**
     * 会员卡二维码图片地址
     *
     * @param cardNo 会员卡号
     */
    public static String getMyQrUrl(String cardNo)
    {
        // cardNo is appended as given, with no URL encoding.
        return BASE_URL + "api/member/qrcode?cardno=" + cardNo;
    }
}
