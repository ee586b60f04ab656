package com.zaltevo.ylcapplication.util;

import android.os.Build;
import android.text.TextUtils;

import com.zaltevo.ylcapplication.model.CurrentLocation;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 通用工具：空判断、时间格式、金额、百分比、定位有效期
 */
public class CommonUtil {

    /*定位有效期*/
    private static final long LOC_AVAILABLE_TIME = 5 * 60 * 1000;
    private static final long LOC_AVAILABLE_SHORT_TIME = 60 * 1000;

    /**
     * null、""、"null"都视为空
     */
    public static boolean isNull(String str) {
        return TextUtils.isEmpty(str) || "null".equals(str);
    }

    /**
     * @return 2017-05-05 11:11:11格式
     */
    public static String formatTime(long stamp) {
        return format("yyyy-MM-dd HH:mm:ss", stamp);
    }

    /**
     * @return 2017-05-05 11:11格式
     */
    public static String formatTimeMinute(long stamp) {
        return TimeUtil.formatTimeMinute(stamp);
    }

    /**
     * @return 2017-05-05格式
     */
    public static String formatDay(long stamp) {
        return TimeUtil.formatDay(stamp);
    }

    /**
     * @return 11:11格式
     */
    public static String getHM(long stamp) {
        return format("HH:mm", stamp);
    }

    private static String format(String pattern, long stamp) {
        if (stamp <= 0) {
            return "";
        }
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(stamp));
    }

    public static String formatMoney(double money) {
        return new DecimalFormat("#,##0.00").format(money);
    }

    /**
     * Whether the text reads as a number (Float.valueOf takes it).
     */
    public static boolean isNumber(String text) {
        try {
            Float.valueOf(text);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * Records a move in a photo grid that shows the uploaded photos first and the pending ones
     * after them. A move within the uploaded photos is made in each uploaded list (the photos and
     * any list kept beside them), a move within the pending ones in pending. A move across the two
     * groups is not recorded.
     */
    public static void movePhoto(int from, int to, List<String> pending, List<?>... uploaded) {
        int count = uploaded[0].size();
        if (from < count && to < count) {
            for (List<?> list : uploaded) {
                move(list, from, to);
            }
        } else if (from >= count && to >= count) {
            move(pending, from - count, to - count);
        }
    }

    private static <T> void move(List<T> list, int from, int to) {
        list.add(to, list.remove(from));
    }

    public static double parseDouble(String str) {
        if (isNull(str)) {
            return 0;
        }
        try {
            return Double.parseDouble(str.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * @return 百分比，如 12.5%
     */
    public static String getPercent(double num, double total) {
        if (total == 0) {
            return "0%";
        }
        return new DecimalFormat("0.#").format(num * 100 / total) + "%";
    }

    public static int getIntPercent(int num, int total) {
        if (total == 0) {
            return 0;
        }
        return Math.round(num * 100f / total);
    }

    /**
     * @return 当前时间，2017-05-05 11:11:11格式
     */
    public static String getTime() {
        return formatTime(System.currentTimeMillis());
    }

    /**
     * @return 当前时间毫秒数
     */
    public static long getTimeM() {
        return System.currentTimeMillis();
    }

    /**
     * @return 当前时间毫秒数
     */
    public static long getCurrentTime() {
        return System.currentTimeMillis();
    }

    /**
     * @return 今天，2017-05-05格式
     */
    public static String getTodayDate() {
        return format("yyyy-MM-dd", System.currentTimeMillis());
    }

    /**
     * @return 今天零点的秒数（轨迹查询用）
     */
    public static long getTodayTime() {
        return getDayTimeStamp(new Date());
    }

    /**
     * @return 所给日期零点的秒数（轨迹查询用）
     */
    public static long getDayTimeStamp(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis() / 1000;
    }

    public static boolean isToday(Date date) {
        return getDayTimeStamp(date) == getTodayTime();
    }

    /**
     * @param time 2017-05-05 11:11:11格式
     * @return 毫秒数
     */
    public static long toTimeStampMs(String time) {
        return parse("yyyy-MM-dd HH:mm:ss", time);
    }

    /**
     * @param day 2017-05-05格式
     * @return 毫秒数
     */
    public static long dayToTimeStampMs(String day) {
        return parse("yyyy-MM-dd", day);
    }

    private static long parse(String pattern, String time) {
        try {
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(time).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * 定位在5分钟内有效
     */
    public static boolean isLocAvailable() {
        return isLocIn(LOC_AVAILABLE_TIME);
    }

    /**
     * 定位在1分钟内有效
     */
    public static boolean isLocAvailableShort() {
        return isLocIn(LOC_AVAILABLE_SHORT_TIME);
    }

    private static boolean isLocIn(long period) {
        return CurrentLocation.locTime > 0
                && System.currentTimeMillis() - CurrentLocation.locTime < period
                && !isZeroPoint(CurrentLocation.latitude, CurrentLocation.longitude);
    }

    public static boolean isZeroPoint(double latitude, double longitude) {
        return Math.abs(latitude) < 1e-6 && Math.abs(longitude) < 1e-6;
    }

    public static boolean isPhone(String phone) {
        return phone != null && phone.matches("^1\\d{10}$");
    }

    public static String getManufacturer() {
        return Build.MANUFACTURER;
    }
}
