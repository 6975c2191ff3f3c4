/*
 * Turns a millisecond timestamp into a short label for how long ago it was, and parses and formats
 * yyyy-MM-dd dates through one shared SimpleDateFormat.
 */
package com.eldavo.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Description: 日期时间工具类
 *
 */

public class DataUtil {

    /**
     * Date类型转换对象 格式为yyyy-MM-dd
     */
    public static final String NORM_DATE_PATTERN = "yyyy-MM-dd";
    private final static SimpleDateFormat NORM_DATE_FORMAT = new SimpleDateFormat(NORM_DATE_PATTERN);

    /**
     * 根据当前时间返回标准时间格式
     *
     * @param date
     * @return
     */
    public static String getStandardDate(Long date, String oldDate) {

        StringBuffer sb = new StringBuffer();

        // Unboxing a null date throws NullPointerException, and a future timestamp makes t
        // negative, which falls through to the 刚刚 branch.
        long t = System.currentTimeMillis() - date;// 时间差

        long second = (long) Math.floor(t / 1000);// 转秒
        long hr = t / 60;
        // At this point hr holds t/60, so min is t/60000, whole minutes, and hr is then reset to
        // whole hours. Example: t = 150000 gives second 150, min 2 and hr 0, so the result is
        // 2分钟前.
        long min = (long) Math.floor(hr / (float) 1000);// 转分钟
        hr = (long) Math.floor(hr / 60 / (float) 1000);// 转小时
        long day = (long) Math.floor(t / 24 / 60 / 60 / (float) 1000);// 天数


        // From one full day on, the caller's preformatted string is returned unchanged instead of
        // a relative label.
        if(day > 0){
            return oldDate;
        }

        if (hr > 0) {
            if (hr >= 24) {
                sb.append("1天");
            } else {
                sb.append(hr + "小时");
            }
        } else if (min > 0) {
            if (min == 60) {
                sb.append("1小时");
            } else {
                sb.append(min + "分钟");
            }
        } else if (second > 0) {
            if (second == 60) {
                sb.append("1分钟");
            } else {
                sb.append(second + "秒");
            }
        } else {
            sb.append("刚刚");
        }

        // Every label except 刚刚 gets the 前 suffix.
        if (!sb.toString().equals("刚刚")) {
            sb.append("前");
        }

        return sb.toString();
    }


    /**
     * 将字符串解析为Date类型，默认格式 yyyy-MM-dd
     *
     * @param date
     * @return
     */
    public static Date parseDate(String date) {
        try {
            // Returns null when the start of the text does not match the pattern.
            return NORM_DATE_FORMAT.parse(date);
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * 传一个Date类型的对象，默认出来一个yyyy-MM-dd的字符串
     *
     * @param date
     * @return
     */
    public static String formatDate(Date date) {
        return NORM_DATE_FORMAT.format(date);
    }

}
