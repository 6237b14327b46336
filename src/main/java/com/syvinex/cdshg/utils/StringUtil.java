/*
 * Formats a numeric string to exactly two decimals with half-up rounding, e.g. " 12.345 " becomes
 * "12.35"; non-numeric text throws NumberFormatException.
 */
package com.syvinex.cdshg.utils;


import java.math.BigDecimal;

/**
 * 字符串处理
 */
public class StringUtil {

    /**
     * 价格保留两位小数，如 "20" -> "20.00"
     */
    public static String parsePrice(String price) {
        return new BigDecimal(price.trim()).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }
}
