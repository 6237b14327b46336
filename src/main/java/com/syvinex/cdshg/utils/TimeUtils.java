/*
 * Reformats server time strings into display strings at second, minute or day precision. Every
 * public method funnels into convert. convert parses with the source pattern, by default the one
 * with a literal T, formats with the target pattern, and returns the input untouched when parsing
 * fails.
 */
package com.syvinex.cdshg.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 服务器时间转显示时间；解析失败时原样返回
 */
public class TimeUtils {

    /**
     * 服务器时间格式，如 2016-08-12T00:00:00
     */
    public static final String serverTimeFormat = "yyyy-MM-dd'T'HH:mm:ss";
    /**
     * 服务器时间格式，如 2017-03-12 13:50:26
     */
    public static final String serverTimeFormat2 = "yyyy-MM-dd HH:mm:ss";

    private static final String SECONDS_FORMAT = "yyyy-MM-dd HH:mm:ss";
    private static final String MINUTE_FORMAT = "yyyy-MM-dd HH:mm";
    private static final String DATE_FORMAT = "yyyy-MM-dd";

    public static String convertTimeToSeconds(String time) {
        return convertTimeToSeconds(time, serverTimeFormat);
    }

    /**
     * Pass serverTimeFormat2 for times written with a space: "2017-03-12 13:50:26" does not parse
     * with the default T pattern, so it would come back unchanged.
     */
    public static String convertTimeToSeconds(String time, String serverFormat) {
        return convert(time, serverFormat, SECONDS_FORMAT);
    }

    public static String convertTimeToMinute(String time) {
        return convert(time, serverTimeFormat, MINUTE_FORMAT);
    }

    public static String convertToDate(String time) {
        return convertToDate(time, serverTimeFormat);
    }

    public static String convertToDate(String time, String serverFormat) {
        return convert(time, serverFormat, DATE_FORMAT);
    }

    private static String convert(String time, String fromFormat, String toFormat) {
        try {
            // A fresh SimpleDateFormat on each call means no formatter state is shared between
            // threads. "2016-08-12T00:00:00" through convertToDate gives "2016-08-12".
            Date date = new SimpleDateFormat(fromFormat).parse(time);
            return new SimpleDateFormat(toFormat).format(date);
        } catch (ParseException e) {
            return time;
        }
    }
}
