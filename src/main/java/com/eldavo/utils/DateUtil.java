/*
 * Formats and parses dates with the yyyy-MM-dd HH:mm:ss pattern, shifts dates by a number of days,
 * and turns millisecond or minute counts into clock or duration text. Each call builds a new
 * SimpleDateFormat instead of sharing one.
 */
package com.eldavo.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期工具类
 */
public class DateUtil {

    private static final String DATE_TIME_PATTERN = "yyyy-MM-dd HH:mm:ss";

    private DateUtil() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * @return 今天，yyyy-MM-dd
     */
    public static String today() {
        return DataUtil.formatDate(new Date());
    }

    /**
     * @return 现在，yyyy-MM-dd HH:mm:ss
     */
    public static String now() {
        return new SimpleDateFormat(DATE_TIME_PATTERN, Locale.CHINA).format(new Date());
    }

    /**
     * 解析yyyy-MM-dd HH:mm:ss，失败返回null
     */
    public static Date parseDateTime(String dateTime) {
        try {
            // parse reads only a leading match, so text after a valid date-time is ignored instead
            // of failing.
            return new SimpleDateFormat(DATE_TIME_PATTERN, Locale.CHINA).parse(dateTime);
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * @return date加days天（可为负）
     */
    public static Date getSomeDay(Date date, int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Calendar.add carries over month and year boundaries; for example, Jan 31 plus 1 day is
        // Feb 1.
        calendar.add(Calendar.DATE, days);
        return calendar.getTime();
    }

    /**
     * 零点起的毫秒数转为"HH:mm"，如28800000为"08:00"，86400000为"24:00"
     */
    public static String getGapTime(int millis) {
        // Integer division drops the leftover seconds: 5430000 ms is 90 minutes, which gives
        // "01:30".
        int minutes = millis / 60000;
        return String.format(Locale.US, "%02d:%02d", minutes / 60, minutes % 60);
    }

    /**
     * 分钟数转为"X天X小时X分钟"，为0的部分不显示，如90为"1小时30分钟"，0为"0分钟"
     */
    public static String turnDayHourMinuteString(int minutes) {
        // For 1530 minutes: day = 1, hour = 90 / 60 = 1, minute = 30, which gives "1天1小时30分钟".
        int day = minutes / (24 * 60);
        int hour = minutes % (24 * 60) / 60;
        int minute = minutes % 60;
        StringBuilder text = new StringBuilder();
        if (day > 0) {
            text.append(day).append("天");
        }
        if (hour > 0) {
            text.append(hour).append("小时");
        }
        // Minutes are left out when they are 0 and something else was written, so 1440 gives just
        // "1天".
        if (minute > 0 || text.length() == 0) {
            text.append(minute).append("分钟");
        }
        return text.toString();
    }
}
