/*
 * Checks phone numbers and passwords against two precompiled patterns, each of which must match
 * the whole input.
 */
package com.syvinex.cdshg.utils;

import java.util.regex.Pattern;

/**
 * 输入校验
 */
public class RegexUtil {

    /**
     * 大陆手机号：1开头，第二位3-9，共11位
     */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    /**
     * 密码由6~16个的英文字母+阿拉伯数字组成
     */
    private static final Pattern PASSWORD = Pattern.compile("^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{6,16}$");

    public static boolean isMobile(CharSequence mobile) {
        return MOBILE.matcher(mobile).matches();
    }

    /**
     * The two lookaheads reject all-digit and all-letter strings, so "abc123" passes while
     * "123456" and "abcdef" fail.
     */
    public static boolean isPassValid(String pwd) {
        return PASSWORD.matcher(pwd).matches();
    }
}
