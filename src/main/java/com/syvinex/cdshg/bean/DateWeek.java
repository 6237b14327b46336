/*
 * Pairs a week label with a date string in two public mutable fields, set together by the
 * constructor.
 */
package com.syvinex.cdshg.bean;

public class DateWeek{

    public String week;
    public String date;

    public DateWeek(String week,String date){
        this.week = week;
        this.date = date;
    }

    @Override
    public String toString() {
        return "DateWeek{" +
                "week='" + week + '\'' +
                ", date='" + date + '\'' +
                '}';
    }
}
