/*
 * Static helpers that format, parse and compare timestamps held as strings, mostly yyyyMMddHHmm,
 * using Joda-Time or SimpleDateFormat. Weekday labels join a prefix with the Chinese numeral from
 * weekdayChar, which follows Joda's numbering of Monday as 1 through Sunday as 7. The
 * SimpleDateFormat helpers print parse failures and return null, while the Joda helpers let the
 * parse exception propagate.
 */
package com.example.testandroid.androidapp.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 日期、时间的操作
 */
public class DateUtils {
    /**
     * 取得当前时间，格式为 yyyyMMddHHmm
     */
    public static String getCurrentTimeKey() {
        // Uses the default time zone, so the key is local wall-clock time to the minute.
        org.joda.time.DateTime currentTime = org.joda.time.DateTime.now();
        return currentTime.toString("yyyyMMddHHmm");
    }

    /**
     * Returns null for any weekday outside 1 to 7, because the switch has no default.
     */
    public static String weekdayChar(int weekday) {
        String weekdayStr = null;
        switch (weekday) {
            case 1:
                weekdayStr = "一";
                break;
            case 2:
                weekdayStr = "二";
                break;
            case 3:
                weekdayStr = "三";
                break;
            case 4:
                weekdayStr = "四";
                break;
            case 5:
                weekdayStr = "五";
                break;
            case 6:
                weekdayStr = "六";
                break;
            case 7:
                weekdayStr = "日";
                break;
        }
        return weekdayStr;
    }

    /**
     * @param weekdayStyle 1：周1，2：星期1
     */
    public static String getWeekdayLabel(int weekdayStyle, int weekday) {
        String label = null;
        if (weekdayStyle == 1)
            label = "周";
        else if (weekdayStyle == 2)
            label = "星期";

        return label + weekdayChar(weekday);
    }

    /**
     * @param weekdayStyle 1：周1，其他：星期1
     */
    public static String getWeekdayLabelOfDate(int weekdayStyle, org.joda.time.DateTime dateTime) {
        String label = null;
        if (weekdayStyle == 1)
            label = "周";
        else
            label = "星期";

        // Joda reports Sunday as 7, so a Sunday with style 1 yields 周日.
        return label + weekdayChar(dateTime.getDayOfWeek());
    }

    /**
     * 增加小时
     */
    public static String addHoursToTime(String baseTime, int incrementIntervalHour) {
        String afterTime = null;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmm");
        try {
            Date date = sdf.parse(baseTime);
            // Adds the offset in milliseconds, and the output pattern drops the minutes: for
            // example, 201608041230 plus 3 hours becomes 2016080415.
            long time = date.getTime() + incrementIntervalHour * 60 * 60 * 1000;
            SimpleDateFormat newSdf = new SimpleDateFormat("yyyyMMddHH");
            Date dateOld = new Date(time);
            afterTime = newSdf.format(dateOld);

        } catch (ParseException e) {
            // If the base time cannot be parsed, the exception is only printed and null is
            // returned.
            e.printStackTrace();
        }
        return afterTime;
    }

    /**
     * 获取日期的星期标签，格式：周X
     */
    public static String getWeekLabelOf(org.joda.time.DateTime dateTime) {
        return DateUtils.getWeekdayLabelOfDate(1, dateTime);
    }

    /**
     * @param dateString 格式：yyyyMMddHHmm
     */
    public static org.joda.time.DateTime parseDateTime(String dateString) {
        return org.joda.time.DateTime.parse(dateString, org.joda.time.format.DateTimeFormat.forPattern("yyyyMMddHHmm"));
    }

    /**
     * 判断两个时间间隔是否在12小时内
     *
     * @param afterDate 前面的日期
     * @param nextDate  后面的日期
     */
    public static boolean isWithinTwelveHours(String afterDate, String nextDate) {
        boolean isWithin = true;
        // The fixed offsets expect a layout like 2016-08-04 12:00:00. The first five characters
        // hold the year with its dash, the month is at 5-6, the day at 8-9 and the hour at 11-12.
        // Minutes are ignored.
        String strAfterYear = afterDate.substring(0, 5);
        String strNextYear = nextDate.substring(0, 5);
        String strAfterMonth = afterDate.substring(5, 7);
        String strNextMonth = nextDate.substring(5, 7);
        String strAfterDay = afterDate.substring(8, 10);
        String strNextDay = nextDate.substring(8, 10);
        String strAfterTime = afterDate.substring(11, 13);
        String strNextTime = nextDate.substring(11, 13);
        int afterTime = Integer.parseInt(strAfterTime);
        int nextTime = Integer.parseInt(strNextTime);
        if (strAfterYear.equals(strNextYear)) {//同一年
            if (strAfterMonth.equals(strNextMonth)) {//同月
                if (strAfterDay.equals(strNextDay)) {//同一天
                    // On the same day, hours 02 and 15 differ by 13, so the result is false.
                    if (nextTime - afterTime > 12)
                        isWithin = false;
                } else {
                    // Across days of the same month, the gap is days times 24 plus the hour
                    // difference: day 4 at 20 and day 5 at 06 gives 24 + 6 - 20 = 10, which is
                    // within.
                    int dayGap = Integer.parseInt(strNextDay) - Integer.parseInt(strAfterDay);
                    if (dayGap * 24 + nextTime - afterTime > 12)
                        isWithin = false;
                }
            } else {
                // When the months differ, the pair passes only if the later month is 01 and
                // nextTime - 12 - afterTime is at most 12. Any other month change counts as
                // outside.
                if (strNextMonth.equals("01")) {
                    if (nextTime - 12 - afterTime > 12)
                        isWithin = false;
                } else
                    isWithin = false;
            }
        } else {
            // When the years differ, only a later date of January 1 reaches the same hour check.
            // Every other case is outside.
            if (strNextMonth.equals("01") && strNextDay.equals("01")) {
                if (nextTime - 12 - afterTime > 12)
                    isWithin = false;
            } else
                isWithin = false;
        }
        return isWithin;
    }

    /**
     * 格式化时间
     * @param baseTime 前12位为yyyyMMddHHmm，第14位起为偏移量
     * @return format: dd日HH时 +偏移量
     */
    public static String formatHoursOffset(String baseTime){
        // Characters 0-11 are the base time, character 12 is skipped as a separator, and the rest
        // is the hour count. For example, 201608041200, a separator, then 03 gives 04日15时 +03.
        String base = baseTime.substring(0, 12);
        String addHours = baseTime.substring(13);
        int hours = Integer.parseInt(baseTime.substring(13));
        org.joda.time.DateTime parseTime = org.joda.time.DateTime.parse(base, org.joda.time.format.DateTimeFormat.forPattern("yyyyMMddHHmm")).plusHours(hours);
        return parseTime.toString("dd") + "日" + parseTime.toString("HH")+ "时" +" +"+addHours;
    }

    /**
     * 格式化日期
     * @param dateTime 2016-08-04 12:00:00
     * @return  format: 04日12时00分
     */
    public static String formatDateTimeCn(String dateTime){
        // Joda throws if the input does not match yyyy-MM-dd HH:mm:ss exactly. Seconds are parsed
        // but not shown.
        org.joda.time.DateTime parseTime = org.joda.time.DateTime.parse(dateTime, org.joda.time.format.DateTimeFormat.forPattern("yyyy-MM-dd HH:mm:ss"));
        return parseTime.toString("dd") + "日" + parseTime.toString("HH")+ "时" + parseTime.toString("mm") +"分";
    }
    /**
     * 格式化日期
     * @param dateTime 201608041200
     * @return  format: 04日12时
     */
    public static String formatDayHour(String dateTime){
        // Null or any length other than 12 returns an empty string instead of throwing.
        if (null == dateTime || dateTime.length() != 12)
            return "";
        org.joda.time.DateTime parseTime = org.joda.time.DateTime.parse(dateTime, org.joda.time.format.DateTimeFormat.forPattern("yyyyMMddHHmm"));
        return parseTime.toString("dd") + "日" + parseTime.toString("HH")+ "时";
    }
    /**
     * 将时间格式为yyyyMMddHHmm的字符串转化为MM月dd日HH时
     */
    public static String formatMonthDayHour(String time) {
        String currentTime = null;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmm");
        try {
            // Returns null if parsing fails; for example, 201608041200 becomes 08月04日12时.
            Date date = sdf.parse(time);
            SimpleDateFormat newSdf = new SimpleDateFormat("MM月dd日HH时");
            currentTime = newSdf.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return currentTime;
    }

}
