package com.zaltevo.ylcapplication.util;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Environment;
import android.support.v7.app.AlertDialog;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPreviewActivity;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.zaltevo.ylcapplication.R;
import com.zaltevo.ylcapplication.common.Constant;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Static helpers for dialogs, input checks, date pickers and dp/px conversion. Date strings are
 * read as yyyy-MM-dd.
 */
public class ViewUtil {
    /**
     * Create a customized Dialog title view with specific content
     *
     * @param context
     * @param titleId
     * @return
     */
    public static View dialogTitle(Context context, int titleId) {
        TextView title = new TextView(context);
        title.setText(titleId);
        // setTextSize(float) takes sp, so the title scales with the user's font setting.
        title.setTextSize(16);
        title.setTextColor(context.getResources().getColor(R.color.colorPrimary));
        // 20dp left and 10dp top padding, converted per screen density; right and bottom stay 0.
        title.setPadding(dp2px(context,20), dp2px(context,10), 0, 0);
        return title;
    }

    /**
     * Create a customized Dialog title view with specific content
     *
     * @param context
     * @param title
     * @return
     */
    public static View dialogTitle(Context context, String title) {
        TextView tvTitle = new TextView(context);
        tvTitle.setText(title);
        tvTitle.setTextSize(16);
        tvTitle.setTextColor(context.getResources().getColor(R.color.colorPrimary));
        tvTitle.setPadding(dp2px(context,20), dp2px(context,10), 0, 0);
        return tvTitle;
    }

    /**
     *  根据手机的分辨率从 dp 的单位 转成为 px(像素)
     */
    public static  int dp2px(Context context , float dp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds to nearest for non-negative values. For example, 7dp
        // at density 1.5 is 10.5 and becomes 11, not 10.
        return (int) (dp * scale + 0.5f);
    }
    /**
     * sp转换成px
     */
    public static int sp2px(Context context, float spValue) {
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        // Same rounding as dp2px but with scaledDensity, which also follows the user's font size
        // setting.
        return (int) (spValue * fontScale + 0.5f);
    }
    /**
     * 根据手机的分辨率px(像素)的单位 转成为 从 dp
     */
    public static  int px2dip(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Inverse of dp2px with the same half-up rounding. For example, 11px at density 1.5 is
        // 7.33 and becomes 7.
        return (int) (pxValue / scale + 0.5f);
    }
    /**
     * DisplayMetrics
     */
    public float getRawSize(Context context,int unit, float size) {
        Resources r;
        // Without a context, system resources are used, so the metrics come from the system
        // display rather than the app's configuration.
        if (context == null)
            r = Resources.getSystem();
        else
            r = context.getResources();

        return TypedValue.applyDimension(unit, size, r.getDisplayMetrics());
    }

    /**
     * Check whether there is EditText empty
     *
     * @param editTexts
     * @return true if EditText is empty or False if not.
     */
    public static boolean judgeEditTextEmpty(EditText... editTexts) {
        for (EditText editText : editTexts) {
            if (TextUtils.isEmpty(editText.getText().toString())) return true;
        }
        return false;
    }

    /**
     * Check whether there is Button empty
     *
     * @param buttons
     * @return true if Button is empty or False if not.
     */
    public static boolean judgeButtonEmpty(Button... buttons) {
        // Text is not trimmed here, so a label of spaces counts as filled.
        for (Button button : buttons) {
            if (TextUtils.isEmpty(button.getText().toString())) return true;
        }
        return false;
    }

    /**
     * Check whether there is TextView empty
     *
     * @param textViews
     * @return true if TextView is empty or False if not.
     */
    public static boolean judgeTextViewEmpty(TextView... textViews) {
        for (TextView textView : textViews) {
            if (TextUtils.isEmpty(textView.getText().toString())) return true;
        }
        return false;
    }

    /**
     * Convert attendance status
     *
     * @param status   attendance status
     * @param textView TextView showing attendance status
     */
    public static void judgeAttendance(int status, TextView textView) {
        // Only status 1 leaves the view enabled. Any value outside 1 to 7 changes neither text nor
        // enabled state, so a reused view keeps whatever it showed before.
        switch (status) {
            case 1:
                textView.setText("正常");
                textView.setEnabled(true);
                break;
            case 2:
                textView.setText("迟到");
                textView.setEnabled(false);
                break;
            case 3:
                textView.setText("早退");
                textView.setEnabled(false);
                break;
            case 4:
                textView.setText("旷工");
                textView.setEnabled(false);
                break;
            case 5:
                textView.setText("自动下班");
                textView.setEnabled(false);
                break;
            case 6:
                textView.setText("请假");
                textView.setEnabled(false);
                break;
            case 7:
                textView.setText("调休");
                textView.setEnabled(false);
                break;
        }
    }

    /**
     * Check whether there is EditText empty and add a toast to prompt
     *
     * @param context
     * @param stringList
     * @return true if EditText is empty or false not.
     */
    public static boolean judgeEditTextEmpty(Context context, List<EditText> stringList) {
        int n = stringList.size();
        // An empty list yields false, meaning nothing is missing.
        if (n == 0) return false;
        for (View editText : stringList) {
            // Stops at the first empty field so only one toast is shown.
            if (TextUtils.isEmpty(((EditText) editText).getText().toString())) {
                ToastUtil.showToast(context, context.getString(R.string.msg_not_full));
                return true;
            }
        }
        return false;
    }

    /**
     * Check whether there is EditText empty and add a toast to prompt
     *
     * @param context
     * @param editTexts
     * @return true if EditText is empty or false not.
     */
    public static boolean judgeEditTextEmpty(Context context, EditText... editTexts) {
        for (EditText editText : editTexts) {
            // Text is trimmed here, so whitespace-only input counts as empty. The List and Button
            // checks do not trim.
            if (TextUtils.isEmpty(editText.getText().toString().trim())) {
                ToastUtil.showToast(context, context.getString(R.string.msg_not_full));
                return true;
            }
        }
        return false;
    }

    /**
     * Check whether there is EditText empty and add a toast to prompt
     * The toast text is setting hint for the EditText
     *
     * @param context
     * @param editTexts
     * @return true if EditText is empty or false not.
     */
    public static boolean judgeEditTextEmptyHint(Context context, EditText... editTexts) {
        for (EditText editText : editTexts) {
            if (TextUtils.isEmpty(editText.getText().toString().trim())) {
                // Each EditText passed here needs a hint set. getHint() returns null otherwise,
                // and toString() then throws.
                ToastUtil.showToast(context, editText.getHint().toString());
                return true;
            }
        }
        return false;
    }

    /**
     * Check whether there is Button empty and add a toast to prompt
     *
     * @param context
     * @param buttons
     * @return
     */
    public static boolean judgeButtonEmpty(Context context, Button... buttons) {
        for (Button button : buttons) {
            if (TextUtils.isEmpty(button.getText().toString())) {
                ToastUtil.showToast(context, context.getString(R.string.msg_not_full));
                return true;
            }
        }
        return false;
    }

    /**
     * Add " * "(red star) to the tail of TextView
     *
     * @param textViews
     */
    public static void addRedStar(TextView... textViews) {
        for (TextView textView : textViews) {
            SpannableString spannableString = new SpannableString(" *");
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.RED);
            // The span covers both characters of " *". Each call appends another star, so calling
            // twice on the same view shows two.
            spannableString.setSpan(colorSpan, 0, 2, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            textView.append(spannableString);
        }
    }

    /**
     * Format a double number to string
     *
     * @param doubleNum
     * @return
     */
    public static String formatDoubleToString(double doubleNum) {
        // Groups by thousands with no fraction digits. DecimalFormat rounds half-even, so 1234.5
        // gives "1,234" and 1235.5 gives "1,236". The grouping separator follows the default
        // locale.
        DecimalFormat decimalFormat = new DecimalFormat(",###");
        return decimalFormat.format(doubleNum);
    }

    /**
     * Set EditText to perform time selection（default calendar is today)
     *
     * @param context Context
     * @param editDay EditText
     */
    public static void setDay(final Context context, final Button editDay) {
        Calendar currentDate = Calendar.getInstance();
        currentDate.setTimeInMillis(System.currentTimeMillis());
        int mYear = currentDate.get(Calendar.YEAR);
        int mMonth = currentDate.get(Calendar.MONTH);
        int mDay = currentDate.get(Calendar.DAY_OF_MONTH);

        final Calendar a = Calendar.getInstance();
        // Only the date fields are reset. The time of day stays as now, so the lower bound is the
        // current moment on today's date.
        a.set(mYear, mMonth, mDay);
        Calendar b = Calendar.getInstance();
        // Calendar months are zero-based, so 11 is December and the upper bound is the last day of
        // 2100.
        b.set(2100, 11, 31);

        TimePickerView pickerView = new TimePickerBuilder(context, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
                editDay.setText(simpleDateFormat.format(date));
            }
        }).setType(Constant.YEAR_MONTH_DAY).setRangDate(a, b).isCyclic(false).build();
        pickerView.show();
    }

    /**
     * Set EditText to perform time selection（default calendar is today)
     *
     * @param context Context
     * @param editDay EditText
     */
    public static void setDay(final Context context, final TextView editDay) {
        Calendar currentDate = Calendar.getInstance();
        currentDate.setTimeInMillis(System.currentTimeMillis());
        int mYear = currentDate.get(Calendar.YEAR);
        int mMonth = currentDate.get(Calendar.MONTH);
        int mDay = currentDate.get(Calendar.DAY_OF_MONTH);

        final Calendar a = Calendar.getInstance();
        a.set(mYear, mMonth, mDay);
        Calendar b = Calendar.getInstance();
        b.set(2100, 11, 31);

        TimePickerView pickerView = new TimePickerBuilder(context, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
                editDay.setText(simpleDateFormat.format(date));
            }
        }).setType(Constant.YEAR_MONTH_DAY).setRangDate(a, b).isCyclic(false).build();
        pickerView.show();
    }



    /**
     * Set EditText to perform time selection
     * (from the given date to the end of 2100)
     *
     * @param context Context
     * @param editDay EditText
     */
    public static void setDay(final Context context, final Button editDay, Calendar a, String noticeMsg) {
        Calendar b = Calendar.getInstance();
        b.set(2100, 11, 31);
        TimePickerView pickerView = new TimePickerBuilder(context, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
                editDay.setText(simpleDateFormat.format(date));
            }
        }).setType(Constant.YEAR_MONTH_DAY).setRangDate(a, b).isCyclic(false).build();
        pickerView.show();
    }

    /**
     * Set EditText to perform time selection
     * (Compared to the previous date)
     * @param context
     * @param edtBegin
     * @param edtEnd
     * @param stringId
     */
    public static void judgeDay(final Context context, final Button edtBegin, final Button edtEnd, int stringId) {
        // Resolves the label from resources and delegates to the String overload, which opens the
        // end picker from the begin date onward.
        judgeDay(context, edtBegin, edtEnd, context.getResources().getText(stringId).toString());
    }

    /**
     * Set EditText to perform time selection
     * (Compared to the previous date)
     * @param context
     * @param edtBegin
     * @param edtEnd
     * @param stringId
     */
    public static void judgeDay(final Context context, final Button edtBegin, final Button edtEnd, String a, int stringId) {
        // An unparseable upper date silently shows no picker.
        if (dayToCalendar(a)!=null) {
            judgeDay(context, edtBegin, edtEnd, dayToCalendar(a),
                    context.getResources().getText(stringId).toString());
        }
    }

    /**
     * Set EditText to perform time selection
     * (Compared to the previous time)
     *
     * @param context
     * @param editBefore
     * @param editAfter
     * @param returnContent
     */
    private static void judgeDay(final Context context, final Button editBefore,
                                 final Button editAfter, Calendar c,String returnContent) {

        if (editBefore.getVisibility() == View.VISIBLE) {
            String before = editBefore.getText().toString().trim();
            if (TextUtils.isEmpty(before)) {
                ToastUtil.showToast(context, "请先选择" + returnContent);
            } else {
                SimpleDateFormat inputFormatter = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
                Date inputDate;
                try {
                    inputDate = inputFormatter.parse(before);
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(inputDate);
                    // This calls the overload bounded by two Calendars, so the end picker runs
                    // from the begin date up to c. The public judgeDay below instead runs to the
                    // end of 2100.
                    setDay(context, editAfter, calendar, c);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        } else {
            // A hidden begin field means there is no lower date to respect, so the end picker
            // falls back to today onward.
            setDay(context, editAfter);
        }
    }
    /**
     * Set EditText to perform time selection
     * (Between two time)
     *
     * @param context
     * @param editDay
     */
    public static void setDay(final Context context, final TextView editDay, String string, String s) {
            // Both bounds must parse or nothing is shown and no message is given. Each check
            // parses the strings again.
            if (dayToCalendar(string) != null && dayToCalendar(s) != null) {
                TimePickerView pickerView = new TimePickerBuilder(context, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
                        editDay.setText(simpleDateFormat.format(date));
                    }
                }).setType(Constant.YEAR_MONTH_DAY)
                        .setRangDate(dayToCalendar(string), dayToCalendar(s)).isCyclic(false).build();
                pickerView.show();
            }
        }

    /**
     * Set EditText to perform time selection
     * (Between two time)
     *
     * @param context
     * @param editDay
     * @param s
     */
    public static void setDay(final Context context, final Button editDay, String string, String s) {
        // Both bounds must parse; otherwise the call does nothing, silently.
        if (dayToCalendar(string)!=null && dayToCalendar(s)!=null){
            TimePickerView pickerView = new TimePickerBuilder(context, new OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
                    editDay.setText(simpleDateFormat.format(date));
                }
            }).setType(Constant.YEAR_MONTH_DAY)
                    .setRangDate(dayToCalendar(string), dayToCalendar(s)).isCyclic(false).build();
            pickerView.show();
        }
    }

    /**
     * Set EditText to perform time selection
     * (Between two time)
     *
     * @param context
     * @param editDay
     * @param s
     */
    public static void setTime(final Context context, final Button editDay, String string, String s) {
        if (dayToCalendar(string)!=null && dayToCalendar(s)!=null){
            TimePickerView pickerView = new TimePickerBuilder(context, new OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
                    editDay.setText(simpleDateFormat.format(date));
                }
            }).setType(Constant.YEAR_MONTH_DAY_HOUR_MIN)
                    .setRangDate(dayToCalendar(string), dayToCalendar(s)).isCyclic(false).build();
            pickerView.show();
        }
    }

    /**
     * Set EditText to perform time selection
     * (Between two time)
     *
     * @param context
     * @param editDay
     * @param a
     * @param b
     */
    public static void setDay(final Context context, final Button editDay, Calendar a, Calendar b) {
        TimePickerView pickerView = new TimePickerBuilder(context, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
                editDay.setText(simpleDateFormat.format(date));
            }
        }).setType(Constant.YEAR_MONTH_DAY)
                .setRangDate(a, b).isCyclic(false).build();
        pickerView.show();
    }

    /**
     * Set EditText to perform time selection and
     * compare the future date to the current set date
     *
     * @param context
     * @param editDay
     * @param s
     */
    public static void setDay(final Context context, final Button editDay, String s) {
        // An unparseable date shows nothing.
        if (dayToCalendar(s) != null) {
            Calendar a = dayToCalendar(s);
            setDay(context, editDay, a);
        }
    }

    /**
     * Set EditText to perform time selection and
     * compare the future date to the current set date
     *
     * @param context
     * @param editDay
     * @param b
     */
    public static void setDay(final Context context, final Button editDay, Calendar b) {
        Calendar a = Calendar.getInstance();
        a.setTime(new Date());
        a.set(Calendar.MILLISECOND, 0);
        a.set(Calendar.SECOND, 0);
        a.set(Calendar.MINUTE, 0);
        a.set(Calendar.HOUR_OF_DAY, 0);
        // The lower bound is today at midnight so today itself stays selectable. A bound earlier
        // than today shows a toast instead of a picker. A bound parsed by dayToCalendar is at
        // midnight, so passing today's date still opens the picker.
        if (a.getTimeInMillis() > b.getTimeInMillis()) {
            ToastUtil.showToast(context, "请检查日期");
        } else {
            TimePickerView pickerView = new TimePickerBuilder(context, new OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
                    editDay.setText(simpleDateFormat.format(date));
                }
            }).setType(Constant.YEAR_MONTH_DAY).setRangDate(a, b).isCyclic(false).build();
            pickerView.show();
        }
    }

    /**
     * Set EditText to perform time selection
     * (Compared to the previous date)
     * @param context
     * @param editBegin
     * @param editEnd
     * @param noticeMsg
     */
    public static void judgeDay(final Context context, final Button editBegin, final Button editEnd,
                                String noticeMsg) {
        if (editBegin.getVisibility() == View.VISIBLE) {
            String begin = editBegin.getText().toString().trim();
            if (TextUtils.isEmpty(begin)) {
                ToastUtil.showToast(context, "请先选择" + noticeMsg);
            } else {
                SimpleDateFormat inputFormatter = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
                Date inputDate;
                try {
                    inputDate = inputFormatter.parse(begin);
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(inputDate);
                    // This resolves to the overload taking a Calendar and a String, so the end
                    // picker runs from the chosen begin date to the end of 2100.
                    setDay(context, editEnd, calendar, noticeMsg);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        } else {
            setDay(context, editEnd);
        }
    }


    /**
     * Date to Calendar
     *
     * @param date
     * @return
     */
    public static Calendar dayToCalendar(String date) {
        SimpleDateFormat inputFormatter = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        Date inputDate;
        try {
            // Only a ParseException is caught and turned into null. The default lenient parsing
            // rolls out-of-range fields over instead of failing, and text after a valid date is
            // ignored.
            inputDate = inputFormatter.parse(date);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(inputDate);
            return calendar;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Null means the string did not parse; callers check for it before building a picker.
        return null;
    }


    /**
     * Counts calendar days from beginDay to endDay inclusive, both as yyyy-MM-dd, and returns the
     * count with ".0" appended.
     */
    public static String countDays(String beginDay, String endDay) {
        Calendar begin = ViewUtil.dayToCalendar(beginDay);
        Calendar end = ViewUtil.dayToCalendar(endDay);
        // Either date failing to parse yields an empty string, not "0.0", so callers must handle
        // both forms.
        if (begin == null || end == null) {
            return "";
        }
        // Whole days between the two parsed midnights, plus one so both ends count. The same day
        // twice gives 1 and returns "1.0". An end two days after begin gives 3. An end one day
        // before begin gives 0. The divisor is 86,400,000 and fits in an int.
        long days = Math.round((end.getTime().getTime() - begin.getTime().getTime()) / (double) (1000 * 3600 * 24)) + 1;
        return String.valueOf(days).concat(".0");
    }

    public static double countDaysNum(String beginDay, String endDay) {
        Calendar begin = ViewUtil.dayToCalendar(beginDay);
        Calendar end = ViewUtil.dayToCalendar(endDay);
        if (begin == null || end == null) {
            return 0;
        }
        // Same inclusive count as countDays, but as a number with no fraction. An unparseable date
        // on either side gives 0 rather than an empty string.
        return Math.round((end.getTime().getTime() - begin.getTime().getTime()) / (double) (1000 * 3600 * 24)) + 1;
    }


    /**
     * Dialog to prompt whether to delete entry
     *
     * @param context
     * @param listener
     */
    public static void dialogDelete(Context context, DialogInterface.OnClickListener listener) {
        dialogConfirm(context, R.string.delete_confirm, listener);
    }

    /**
     * Dialog to prompt whether to submit data
     *
     * @param context
     * @param listener
     */
    public static void dialogSubmit(Context context, DialogInterface.OnClickListener listener) {
        dialogConfirm(context, R.string.submit_confirm, listener);
    }

    /**
     * Dialog to prompt whether to proceed with operation
     *
     * @param context
     * @param msgId
     * @param listener
     */
    public static void dialogConfirm(Context context, int msgId, DialogInterface.OnClickListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(msgId)
                .setPositiveButton(R.string.confirm, listener)
                .setNegativeButton(R.string.cancel, null).show();
    }

    /**
     * Dialog to prompt whether to proceed with operation
     *
     * @param context
     * @param msg
     * @param listener
     */
    public static void dialogConfirm(Context context,String msg, DialogInterface.OnClickListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(msg)
                .setPositiveButton(R.string.confirm, listener)
                .setNegativeButton(R.string.cancel, null).show();
    }


    /**
     * Dialog to prompt a message
     *
     * @param context
     * @param msg
     */
    public static void dialogMessage(Context context, String msg) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(msg)
                .setPositiveButton(R.string.confirm, null).show();
    }

    /**
     * Dialog to prompt details for message
     *
     * @param context
     * @param title
     * @param msg
     */
    public static void dialogDetail(Context context,String title,String msg){
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setCustomTitle(dialogTitle(context, title))
                .setMessage(msg).setPositiveButton(R.string.confirm, null).show();
    }

    /**
     * Dialog to prompt details for message
     *
     * @param context
     * @param title
     * @param msg
     */
    public static void dialogDetail(Context context,int title,String msg){
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setCustomTitle(dialogTitle(context,title))
                .setMessage(msg).setPositiveButton(R.string.confirm, null).show();
    }


    /**
     * Get status for evaluation
     * @param context
     * @param i
     * @return
     */
    public static String getEvaluate(Context context, int i) {
        // i is one-based, so 1 picks the first array entry. A value of 0 or past the array length
        // throws.
        return context.getResources().getStringArray(R.array.evaluated)[i-1];
    }


    /**
     * Get approve status
     * @param status
     * @return
     */
    public static int getApproveStatus(String status) {
        int result ;
        // Switching on a null String throws NullPointerException. DISAGREE and TERMINATED share
        // one label, and any unknown status maps to the empty string resource.
        switch (status) {
            case "AGREE":
                result = R.string.agree;
                break;
            case "DISAGREE":
            case "TERMINATED":
                result = R.string.disagree;
                break;
            case "WAITSIGN":
                result = R.string.todo;
                break;
            case "BACK":
                result = R.string.rebut;
                break;
            case "COMPLETED":
                result = R.string.replied;
                break;
            case "PENDING":
                result = R.string.replying;
                break;
            default:
                result = R.string.empty;
        }
        return result;
    }

    /**
     * Show picture
     */
    public static void showPhoto(Context context,ArrayList<String> photoList){
        // An empty list shows a toast instead of opening the preview.
        if (photoList.size()>0){
            BGAPhotoPreviewActivity.IntentBuilder photoPreviewIntentBuilder = new BGAPhotoPreviewActivity.IntentBuilder(context)
                    .saveImgDir(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES));
            if (1 == photoList.size()) {
                photoPreviewIntentBuilder.previewPhoto(photoList.get(0));
            } else if (photoList.size() > 1) {
                // Several photos open as a list starting at the first one.
                photoPreviewIntentBuilder.previewPhotos(photoList)
                        .currentPosition(0);
            }
            context.startActivity(photoPreviewIntentBuilder.build());
        }else{
            ToastUtil.showToast(context,"暂无图片");
        }
    }


}
