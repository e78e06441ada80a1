package com.pridato.ut.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Unix 时间戳（秒）与日期字符串互转。时间戳均为秒，日期按设备时区解析和显示。
 */
public class UnixUtils {

    private static final String PATTERN_YMDHMS = "yyyy-MM-dd HH:mm:ss";
    private static final String PATTERN_YMDHM = "yyyy-MM-dd HH:mm";
    private static final String PATTERN_YMD = "yyyy-MM-dd";
    private static final String PATTERN_CH_YMDHM = "yyyy年MM月dd日 HH:mm";
    private static final String PATTERN_CH_YMDHMS = "yyyy年MM月dd日 HH:mm:ss";
    private static final String PATTERN_CH_MD_HM = "MM月dd日 HH:mm";

    /**
     * 按格式把日期解析成秒，解析失败时为 -1
     */
    private static long parseSeconds(String date, String pattern) {
        if (date == null) {
            return -1;
        }
        try {
            Date parsed = new SimpleDateFormat(pattern, Locale.CHINA).parse(date.trim());
            return parsed.getTime() / 1000;
        } catch (ParseException e) {
            return -1;
        }
    }

    /**
     * 秒时间戳字符串转毫秒，不是数字时为 -1
     */
    private static long toMillis(String timestamp) {
        if (timestamp == null) {
            return -1;
        }
        try {
            return Long.parseLong(timestamp.trim()) * 1000;
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private static String format(String timestamp, String pattern) {
        long millis = toMillis(timestamp);
        if (millis < 0) {
            return "";
        }
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(millis));
    }

    /**
     * "yyyy-MM-dd HH:mm:ss" 转秒
     */
    public static long date2Timestamp(String date) {
        return parseSeconds(date, PATTERN_YMDHMS);
    }

    /**
     * 按给定格式把日期转成秒，结果为字符串，解析失败时为 ""
     */
    public static String date2TimeStamp(String date, String format) {
        long seconds = parseSeconds(date, format);
        return seconds < 0 ? "" : String.valueOf(seconds);
    }

    /**
     * "yyyy-MM-dd" 转秒
     */
    public static long date2TimestampENYMD(String date) {
        return parseSeconds(date, PATTERN_YMD);
    }

    /**
     * "yyyy-MM-dd" 转秒
     */
    public static long date2TimestampYMD(String date) {
        return parseSeconds(date, PATTERN_YMD);
    }

    /**
     * "yyyy年MM月dd日 HH:mm:ss" 转秒
     */
    public static long date2TimestampCH(String date) {
        return parseSeconds(date, PATTERN_CH_YMDHMS);
    }

    /**
     * 秒转 "yyyy-MM-dd HH:mm:ss"
     */
    public static String timestamp2String2(String timestamp) {
        return format(timestamp, PATTERN_YMDHMS);
    }

    /**
     * 秒转 "yyyy-MM-dd HH:mm"，可再由 date2TimeStamp(s, "yyyy-MM-dd HH:mm") 转回
     */
    public static String timestamp2String3(String timestamp) {
        return format(timestamp, PATTERN_YMDHM);
    }

    /**
     * 剩余秒数转倒计时 "mm:ss"
     */
    public static String timestamp2String3(long seconds) {
        if (seconds < 0) {
            seconds = 0;
        }
        return String.format(Locale.CHINA, "%02d:%02d", seconds / 60, seconds % 60);
    }

    /**
     * 秒转 "yyyy年MM月dd日 HH:mm"，加上 ":00" 后可由 date2TimestampCH 转回
     */
    public static String timestamp2StringYMDHM(String timestamp) {
        return format(timestamp, PATTERN_CH_YMDHM);
    }

    /**
     * 秒转 "yyyy-MM-dd"
     */
    public static String timestamp2StringYMD(String timestamp) {
        return format(timestamp, PATTERN_YMD);
    }

    /**
     * 秒转 "yyyy年MM月"
     */
    public static String timestamp2StringYM(String timestamp) {
        return format(timestamp, "yyyy年MM月");
    }

    /**
     * 秒转 "MM月dd日 HH:mm"
     */
    public static String timestamp2StringMD(String timestamp) {
        return format(timestamp, PATTERN_CH_MD_HM);
    }

    public static String timestamp2StringY(String timestamp) {
        return format(timestamp, "yyyy");
    }

    public static String timestamp2StringM(String timestamp) {
        return format(timestamp, "MM");
    }

    public static String timestamp2StringD(String timestamp) {
        return format(timestamp, "dd");
    }

    /**
     * 秒转 "HH:mm"
     */
    public static String timestampGetHourMinute(String timestamp) {
        return format(timestamp, "HH:mm");
    }

    /**
     * 秒转日历日期 "yyyy-MM-dd"
     */
    public static String timestampGetMH(String timestamp) {
        return format(timestamp, PATTERN_YMD);
    }

    /**
     * 生日（秒）转周岁；"0" 表示未设置生日，返回 ""
     */
    public static String timestamp2StringBirthday(String timestamp) {
        long millis = toMillis(timestamp);
        if (millis <= 0) {
            return "";
        }
        Calendar birth = Calendar.getInstance();
        birth.setTimeInMillis(millis);
        Calendar now = Calendar.getInstance();
        int age = now.get(Calendar.YEAR) - birth.get(Calendar.YEAR);
        if (now.get(Calendar.MONTH) < birth.get(Calendar.MONTH)
                || (now.get(Calendar.MONTH) == birth.get(Calendar.MONTH)
                && now.get(Calendar.DAY_OF_MONTH) < birth.get(Calendar.DAY_OF_MONTH))) {
            age--;
        }
        return String.valueOf(Math.max(age, 0));
    }

    /**
     * 活动起止时间：同一天为 "MM月dd日 HH:mm-HH:mm"，否则为 "MM月dd日 HH:mm-MM月dd日 HH:mm"
     */
    public static String compareTime(String startTime, String endTime) {
        String start = format(startTime, PATTERN_CH_MD_HM);
        if (toMillis(endTime) < 0) {
            return start;
        }
        if (format(startTime, PATTERN_YMD).equals(format(endTime, PATTERN_YMD))) {
            return start + "-" + format(endTime, "HH:mm");
        }
        return start + "-" + format(endTime, PATTERN_CH_MD_HM);
    }
}
