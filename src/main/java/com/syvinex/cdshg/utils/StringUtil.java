package com.syvinex.cdshg.utils;

import android.text.TextUtils;

import java.math.BigDecimal;

/**
 * 字符串处理
 */
public class StringUtil {

    /**
     * 价格保留两位小数，如 "20" -> "20.00"
     */
    public static String parsePrice(String price) {
        if (TextUtils.isEmpty(price)) {
            return "0.00";
        }
        return new BigDecimal(price.trim()).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }
}
