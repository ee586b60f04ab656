/*
 * Formats, parses and compares date strings in fixed Locale.CHINA patterns, and opens pickerview
 * time pickers that write the chosen time as text into a Button. The start picker is bounded from
 * now to the end of 2100. judgeTime reads the start button's text and opens the end picker bounded
 * by that start time, so the end selection depends on the exact text pattern in the start button.
 * The comparison methods return false when a string cannot be parsed, and the format methods
 * return an empty string for stamps of zero or less.
 */
package com.zaltevo.ylcapplication.util;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.common.Constant;

import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 时间类使用说明：
 * 1，调用setTime(Context , Button)或setTime(Context ,Button,Calendar,String)
 * 对开始时间和结束时间进行设置,
 * 当开始时间按钮时，调setTime(Context , Button)
 * 当结束时间按钮时，调setTime(Context ,Button,Calendar,String)
 * 点击确定后，将时间显示在button中
 * 2，调用compareDay(String ,String)，传入开始时间和结束时间，比较开始时间和结束时间
 * 3，调用judgeTime(Context , Button , Button , String)方法，对时间设置条件进行设置，之后调
 * 用setTime(Context ,Button)或setTime(Context ,Button,Calendar,String)
 * 4，调用compareTime(String ,String)，传入开始时间和结束时间，比较开始时间和结束时间
 */

public class TimeUtil {

    /**
     * 将传入的日期推移若干月后转换成日期字符串 如: 2017-05
     *
     * @param oldTime
     * @param month   向前或向后推月数
     *                如果负数就是向前推几个月
     *                如果是正数就是向后推几个月
     */
    public static String monthChange(Date oldTime, int month) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM",
                Locale.CHINA);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(oldTime);
        // Calendar.add carries into the year and clamps the day. For example, 2017-11 plus 3 gives
        // 2018-02, and 2017-01-31 plus 1 gives 2017-02-28, which is shown as "2017-02".
        calendar.add(Calendar.MONTH, month);
        Date newTime = calendar.getTime();
        return sdf.format(newTime);
    }

    /**
     * The current minute, seconds and milliseconds at 0: the earliest choice of a minute picker
     * that starts at now, so a pick of it is not earlier than now.
     */
    public static Date currentMinute() {
        Calendar now = Calendar.getInstance();
        now.set(Calendar.SECOND, 0);
        now.set(Calendar.MILLISECOND, 0);
        return now.getTime();
    }

    /**
     * 设置时间
     *
     * @param context
     * @param button  将选取的时间显示在button中
     */
    public static void setTime(final Context context, final Button button) {
        Calendar nowTime = Calendar.getInstance();
        nowTime.setTime(new Date());
        Calendar settingTime = Calendar.getInstance();
        // Calendar months start at zero, so 11 is December. The upper bound is 2100-12-31, keeping
        // the current time of day.
        settingTime.set(2100, 11, 31);
        TimePickerView pickerView = new TimePickerBuilder(context, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                Date nowMinute = currentMinute();
                // A pick earlier than the current minute is rejected and the button is cleared.
                // Callers can treat empty text as "no valid time".
                if (nowMinute.after(date)) {
                    ToastUtil.showToast(context, context.getString(R.string.cannot_less_time));
                    button.setText("");
                } else {
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm",
                            Locale.CHINA);
                    // The formatted date is passed as the argument of the R.string.time_zero
                    // format string, and the result becomes the button text.
                    button.setText(context.getString(R.string.time_zero, sdf.format(date)));
                }
            }
        }).setType(Constant.YEAR_MONTH_DAY_HOUR_MIN)
                .setRangDate(nowTime, settingTime)
                .isCenterLabel(true)
                .isCyclic(false)
                .build();
        pickerView.show();
    }

    /**
     * 设置时间
     *
     * @param context
     * @param button  将选取的时间显示在button中
     */
    public static void setTime(final Context context, final Button button, final Calendar nowTime, final String text) {
        // Overload for an end time. Its lower bound is the given start calendar instead of now,
        // and the text names the start time in the rejection toast.
        Calendar settingTime = Calendar.getInstance();
        settingTime.set(2100, 11, 31);
        TimePickerView pickerView = new TimePickerBuilder(context, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // A pick equal to the start is rejected as well, so the end time must be strictly
                // later than the start.
                if (nowTime.getTime().after(date) ||
                        nowTime.getTime().equals(date)) {
                    ToastUtil.showToast(context, "不能早于" + text);
                    button.setText("");
                } else {
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm",
                            Locale.CHINA);
                    button.setText(context.getString(R.string.time_zero, sdf.format(date)));
                }
            }
        }).setType(Constant.YEAR_MONTH_DAY_HOUR_MIN)
                .setRangDate(nowTime, settingTime)
                .isCenterLabel(true)
                .isCyclic(false)
                .build();
        pickerView.show();
    }

    /**
     * 设置时间条件
     *
     * @param context
     * @param btStart 起始时间按钮
     * @param result  结束时间按钮
     * @param resInt  字符串资源ID
     */
    public static void judgeTime(final Context context, final Button btStart, final Button result, int resInt) {
        // Resolves the resource ID to its string and delegates to the String overload.
        judgeTime(context, btStart, result, context.getResources().getText(resInt).toString());
    }

    /**
     * 设置时间条件
     *
     * @param context
     * @param btStart 起始时间按钮
     * @param result  结束时间按钮
     * @param resStr  字符串
     */
    public static void judgeTime(final Context context, final Button btStart,
                                 final Button result, String resStr) {
        // When the start button is not visible there is no start constraint, so the end picker
        // falls back to the now-based bounds.
        if (btStart.getVisibility() == View.VISIBLE) {
            String itemNameString = btStart.getText().toString().trim();
            // An empty start time only shows a toast asking the user to pick it first. No picker
            // opens.
            if (TextUtils.isEmpty(itemNameString)) {
                ToastUtil.showToast(context, "请先选择" + resStr);
            } else {
                SimpleDateFormat sdf = new SimpleDateFormat(
                        "yyyy-MM-dd HH:mm:ss", Locale.CHINA);
                Calendar calendar = Calendar.getInstance();
                try {
                    // The pattern requires seconds. Start text such as "2017-05-05 11:11" throws a
                    // ParseException, which is printed, and no picker opens.
                    Date date = sdf.parse(itemNameString);
                    calendar.setTime(date);
                    setTime(context, result, calendar, resStr);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        } else {
            setTime(context, result);
        }
    }

    /**
     * 比较开始时间与结束时间
     *
     * @param startTime 开始时间
     * @param endTime   结束时间
     */
    public static boolean compareMonth(String startTime, String endTime) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM",
                Locale.CHINA);
        try {
            Date date_start = sdf.parse(startTime);
            Date date_end = sdf.parse(endTime);
            // The comparison is strict, so equal months such as "2017-05" and "2017-05" return
            // false. compareDay and compareTime return true for equal values.
            return date_start.before(date_end);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 比较开始时间与结束时间
     *
     * @param startTime 开始时间
     * @param endTime   结束时间
     */
    public static boolean compareDay(String startTime, String endTime) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd",
                Locale.CHINA);
        try {
            Date dateStart = sdf.parse(startTime);
            Date dateEnd = sdf.parse(endTime);
            // Returns true when the start is on or before the end. A false result can also mean
            // one of the strings was unparsable.
            return !dateStart.after(dateEnd);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Same rule as compareDay at minute precision: equal times return true, and a reversed order
     * or a parse error returns false.
     */
    public static boolean compareTime(String startTime, String endTime) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm",
                Locale.CHINA);
        try {
            Date date_start = sdf.parse(startTime);
            Date date_end = sdf.parse(endTime);
            return !date_start.after(date_end);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 设置时间
     *
     * @param context
     * @param setTime 将选取的时间设置到按钮中
     */
    public static void setDay(Context context, final Button setTime) {
        Calendar nowTime = Calendar.getInstance();
        long now = System.currentTimeMillis();
        nowTime.setTimeInMillis(now);
        int mYear = nowTime.get(Calendar.YEAR);
        int mMonth = nowTime.get(Calendar.MONTH);
        int mDay = nowTime.get(Calendar.DAY_OF_MONTH);
        // set(year, month, day) leaves the hour, minute and second unchanged, so the lower bound
        // of the range is today at the current clock time.
        nowTime.set(mYear, mMonth, mDay);
        Calendar mCalendar = Calendar.getInstance();
        mCalendar.set(2100, 11, 31);
        TimePickerView pickerView = new TimePickerBuilder(context, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                SimpleDateFormat sdf = new SimpleDateFormat(
                        "yyyy-MM-dd", Locale.CHINA);
                // Unlike setTime, there is no check against the current time here. Only the
                // picker's range limits the choice.
                setTime.setText(sdf.format(date));
            }
        }).setType(Constant.YEAR_MONTH_DAY)
                .setRangDate(nowTime, mCalendar)
                .isCyclic(false)
                .build();
        pickerView.show();
    }

    /**
     * 将时间字符串转化为毫秒数
     *
     * @param timeStr 2017-05-05 11:11格式
     * @return 毫秒数
     */
    public static long minToTimeStamp(String timeStr) {
        SimpleDateFormat sdf = new SimpleDateFormat(
                "yyyy-MM-dd HH:mm", Locale.CHINA);
        Date date;
        try {
            date = sdf.parse(timeStr);
        } catch (ParseException e) {
            e.printStackTrace();
            // A string that cannot be parsed gives 0, which formatDay and formatTimeMinute turn
            // into an empty string.
            return 0;
        }
        return date.getTime();
    }

    /**
     * 将时间戳转化为日期字符串
     *
     * @param stamp
     * @return 2017-05-05格式
     */
    public static String formatDay(long stamp) {
        String time = "";
        // A stamp of zero or less returns "", and so does a failed minToTimeStamp parse.
        if (stamp > 0) {
            SimpleDateFormat format = new SimpleDateFormat(
                    "yyyy-MM-dd", Locale.CHINA);
            try {
                // Uses the default time zone. If formatting throws, the raw millisecond digits are
                // returned instead.
                time = format.format(new Timestamp(stamp));
            } catch (Exception ex) {
                ex.printStackTrace();
                time = String.valueOf(stamp);
            }
        }
        return time;
    }

    /**
     * 将时间戳转化为时间字符串
     *
     * @param stamp
     * @return 2017-05-05 11:11格式
     */
    public static String formatTimeMinute(long stamp) {
        String time = "";
        // Zero and negative stamps give "", matching formatDay. Formatting failures fall back to
        // the millisecond digits.
        if (stamp > 0) {
            SimpleDateFormat format = new SimpleDateFormat(
                    "yyyy-MM-dd HH:mm", Locale.CHINA);
            try {
                time = format.format(new Timestamp(stamp));
            } catch (Exception ex) {
                ex.printStackTrace();
                time = String.valueOf(stamp);
            }
        }
        return time;
    }
}
