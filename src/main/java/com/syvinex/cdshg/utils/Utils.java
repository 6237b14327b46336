/*
 * Assorted helpers for the app's screens: ID card and phone checks, masking of phone and ID
 * numbers, birth date extraction, weekday names, schedule query dates and a page count.
 * showJumpDialog differs from the rest. It shows a dialog through DialogFactory.showForceDialog on
 * the activity AppManager reports as current, and opens the login screen from that activity when
 * its button is pressed.
 */
package com.syvinex.cdshg.utils;

import android.app.Activity;
import android.content.DialogInterface;
import android.text.TextUtils;

import com.syvinex.cdshg.activity.LoginActivity;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.regex.Pattern;

/**
 * 通用工具
 */
public class Utils {

    /**
     * 18位身份证号，最后一位可为X
     */
    private static final Pattern ID_CARD = Pattern.compile(
            "^[1-9]\\d{5}(18|19|20)\\d{2}(0[1-9]|1[0-2])(0[1-9]|[12]\\d|3[01])\\d{3}[0-9Xx]$");

    private static final String[] WEEKS = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

    /**
     * 登录失效，在当前页面弹窗提示重新登录
     */
    public static void showJumpDialog() {
        final Activity activity = AppManager.getAppManager().currentActivity();
        DialogFactory.showForceDialog(activity, "登录已失效，请重新登录", "重新登录",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        LoginActivity.startActivity(activity);
                    }
                });
    }

    public static boolean isMobile(String mobile) {
        return RegexUtil.isMobile(mobile);
    }

    public static boolean isIDCard(String idCard) {
        // Checks only the shape: six digits not starting with 0, a year from 1800 to 2099, month
        // 01–12, day 01–31 whatever the month, three digits, and a final digit or X/x.
        return ID_CARD.matcher(idCard).matches();
    }

    /**
     * 手机号中间4位显示为*
     */
    public static String encryptionMobile(String mobile) {
        if (TextUtils.isEmpty(mobile) || mobile.length() < 11) {
            return mobile;
        }
        // Keeps the first 3 and last 4 characters, e.g. "13812345678" becomes "138****5678"; a
        // longer string also has everything between them replaced by the four stars.
        return mobile.substring(0, 3) + "****" + mobile.substring(mobile.length() - 4);
    }

    /**
     * 身份证号只显示前4位和后4位
     */
    public static String encryptionIdCard(String idCard) {
        if (TextUtils.isEmpty(idCard) || idCard.length() < 8) {
            return idCard;
        }
        StringBuilder builder = new StringBuilder(idCard.substring(0, 4));
        // Adds one star per hidden character, so an 18-character number shows 4 characters, 10
        // stars and 4 characters; an 8-character one gets no stars.
        for (int i = 4; i < idCard.length() - 4; i++) {
            builder.append('*');
        }
        return builder.append(idCard.substring(idCard.length() - 4)).toString();
    }

    /**
     * 从18位身份证号取出生日期，格式 yyyy-MM-dd
     */
    public static String subBirthday(String idCard) {
        // Reads positions 6–13 as year, month and day, so an ID holding 19900307 there gives
        // "1990-03-07"; a string shorter than 14 characters throws
        // StringIndexOutOfBoundsException.
        return idCard.substring(6, 10) + "-" + idCard.substring(10, 12) + "-" + idCard.substring(12, 14);
    }

    /**
     * 星期几，周日..周六
     */
    public static String week(Calendar calendar) {
        // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so subtracting 1 indexes WEEKS 0–6.
        return WEEKS[calendar.get(Calendar.DAY_OF_WEEK) - 1];
    }

    public static Calendar dateToCalendar(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar;
    }

    /**
     * 排班查询开始日期：明天，格式 yyyyMMdd
     */
    public static String getStartDate(Date date) {
        Calendar calendar = dateToCalendar(date);
        // Adding calendar days rolls over month and year ends on its own.
        calendar.add(Calendar.DATE, 1);
        return new SimpleDateFormat("yyyyMMdd").format(calendar.getTime());
    }

    /**
     * 排班查询结束日期：7天后，格式 yyyyMMdd
     */
    public static String getEndDate(Date date) {
        Calendar calendar = dateToCalendar(date);
        calendar.add(Calendar.DATE, 7);
        return new SimpleDateFormat("yyyyMMdd").format(calendar.getTime());
    }

    /**
     * 已加载条数对应的当前页数
     */
    public static int calcCurrPageOfPages(int count, int pageSize) {
        // Ceiling division: 25 items at 10 per page give (25 + 9) / 10 = 3, 0 items give 0, and a
        // pageSize of 0 throws ArithmeticException.
        return (count + pageSize - 1) / pageSize;
    }
}
