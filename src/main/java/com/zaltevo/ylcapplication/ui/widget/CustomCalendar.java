package com.zaltevo.ylcapplication.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zaltevo.ylcapplication.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 月历：标题（左右箭头切换月份）、星期行、日期格子。点击日期回调 yyyy-MM-dd
 */
public class CustomCalendar extends LinearLayout {

    private static final String[] WEEKS = {"日", "一", "二", "三", "四", "五", "六"};

    private Calendar mMonth = Calendar.getInstance();
    private String mSelectDay;
    private TextView mTvTitle;
    private LinearLayout mDayContainer;
    private onClickListener mListener;

    public CustomCalendar(Context context) {
        this(context, null);
    }

    public CustomCalendar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mMonth.set(Calendar.DAY_OF_MONTH, 1);
        mSelectDay = format("yyyy-MM-dd", new Date());

        LinearLayout titleRow = new LinearLayout(context);
        TextView tvLeft = cell("<");
        mTvTitle = cell("");
        TextView tvRight = cell(">");
        titleRow.addView(tvLeft, new LayoutParams(0, dp(40), 1));
        titleRow.addView(mTvTitle, new LayoutParams(0, dp(40), 3));
        titleRow.addView(tvRight, new LayoutParams(0, dp(40), 1));
        addView(titleRow);
        tvLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onLeftRowClick();
                }
            }
        });
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onRightRowClick();
                }
            }
        });
        mTvTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onTitleClick(format("yyyy", mMonth.getTime()), mMonth.getTime());
                }
            }
        });

        LinearLayout weekRow = new LinearLayout(context);
        for (int i = 0; i < WEEKS.length; i++) {
            final int position = i;
            TextView tvWeek = cell(WEEKS[i]);
            tvWeek.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.onWeekClick(position, WEEKS[position]);
                    }
                }
            });
            weekRow.addView(tvWeek, new LayoutParams(0, dp(32), 1));
        }
        addView(weekRow);

        mDayContainer = new LinearLayout(context);
        mDayContainer.setOrientation(VERTICAL);
        addView(mDayContainer);
        showMonth();
    }

    public void setOnClickListener(onClickListener listener) {
        mListener = listener;
    }

    /**
     * 前后切换月份
     *
     * @param change -1上一月，+1下一月
     */
    public void monthChange(int change) {
        mMonth.add(Calendar.MONTH, change);
        showMonth();
    }

    /**
     * @param month yyyy-MM
     */
    public void setSelectMonth(String month) {
        try {
            mMonth.setTime(new SimpleDateFormat("yyyy-MM", Locale.CHINA).parse(month));
            showMonth();
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    private void showMonth() {
        mTvTitle.setText(format("yyyy年MM月", mMonth.getTime()));
        mDayContainer.removeAllViews();
        Calendar day = (Calendar) mMonth.clone();
        int firstWeekDay = day.get(Calendar.DAY_OF_WEEK) - 1;
        int days = day.getActualMaximum(Calendar.DAY_OF_MONTH);
        int cells = (int) Math.ceil((firstWeekDay + days) / 7.0) * 7;
        LinearLayout row = null;
        for (int i = 0; i < cells; i++) {
            if (i % 7 == 0) {
                row = new LinearLayout(getContext());
                mDayContainer.addView(row);
            }
            int dayOfMonth = i - firstWeekDay + 1;
            TextView tvDay = cell(dayOfMonth >= 1 && dayOfMonth <= days ? String.valueOf(dayOfMonth) : "");
            if (dayOfMonth >= 1 && dayOfMonth <= days) {
                day.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                final String date = format("yyyy-MM-dd", day.getTime());
                final int position = i;
                if (date.equals(mSelectDay)) {
                    tvDay.setTextColor(Color.WHITE);
                    tvDay.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                }
                tvDay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mSelectDay = date;
                        showMonth();
                        if (mListener != null) {
                            mListener.onDayClick(position, date);
                        }
                    }
                });
            }
            row.addView(tvDay, new LayoutParams(0, dp(40), 1));
        }
    }

    private TextView cell(String text) {
        TextView textView = new TextView(getContext());
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(Color.DKGRAY);
        textView.setText(text);
        return textView;
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density);
    }

    private static String format(String pattern, Date date) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    public interface onClickListener {
        void onTitleClick(String selectedYear, Date selectDate);

        void onWeekClick(int position, String week);

        void onDayClick(int position, String day);

        void onLeftRowClick();

        void onRightRowClick();
    }
}
