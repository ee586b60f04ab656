// Stand-in for Android-PickerView com.bigkoo.pickerview.view.TimePickerView (not served): a dialog of
// NumberPickers, one for each field the type shows (year, month, day, hour, minute, second), kept inside
// the range; OK hands the chosen Date to the listener. Fields after the last shown one are zero.
package com.bigkoo.pickerview.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class TimePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private static final String[] LABELS = {"年", "月", "日", "时", "分", "秒"};

    private final Context context;
    private final OnTimeSelectListener listener;
    private final boolean[] type;
    private final Calendar start;
    private final Calendar end;
    private final Calendar date;
    private final boolean cyclic;
    private final NumberPicker[] pickers = new NumberPicker[FIELDS.length];
    private final Calendar chosen = Calendar.getInstance();

    public TimePickerView(Context context, OnTimeSelectListener listener, boolean[] type, Calendar start,
                          Calendar end, Calendar date, boolean cyclic) {
        this.context = context;
        this.listener = listener;
        this.type = type;
        this.start = truncated(start != null ? start : at(1900, 0, 1));
        this.end = truncated(end != null ? end : at(2100, 11, 31));
        this.date = date;
        this.cyclic = cyclic;
    }

    public void show() {
        chosen.setTimeInMillis(date != null ? date.getTimeInMillis() : System.currentTimeMillis());
        chosen.setTimeInMillis(truncated(chosen).getTimeInMillis());
        clamp();
        final LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER);
        for (int i = 0; i < FIELDS.length; i++) {
            if (!type[i]) {
                continue;
            }
            final int index = i;
            NumberPicker picker = new NumberPicker(context);
            picker.setFormatter(new NumberPicker.Formatter() {
                @Override
                public String format(int value) {
                    return (FIELDS[index] == Calendar.MONTH ? value + 1 : value) + LABELS[index];
                }
            });
            picker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldValue, int newValue) {
                    select(index, newValue);
                }
            });
            picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
            pickers[i] = picker;
            row.addView(picker);
        }
        refresh();
        new AlertDialog.Builder(context)
                .setView(row)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onTimeSelect(chosen.getTime(), row);
                    }
                })
                .show();
    }

    /** Sets one field, keeping the day inside the new month, then pulls the date back into the range. */
    private void select(int index, int value) {
        if (FIELDS[index] == Calendar.DAY_OF_MONTH) {
            chosen.set(Calendar.DAY_OF_MONTH, value);
        } else {
            int day = chosen.get(Calendar.DAY_OF_MONTH);
            chosen.set(Calendar.DAY_OF_MONTH, 1);
            chosen.set(FIELDS[index], value);
            chosen.set(Calendar.DAY_OF_MONTH, Math.min(day, chosen.getActualMaximum(Calendar.DAY_OF_MONTH)));
        }
        clamp();
        refresh();
    }

    private void clamp() {
        if (chosen.before(start)) {
            chosen.setTimeInMillis(start.getTimeInMillis());
        } else if (chosen.after(end)) {
            chosen.setTimeInMillis(end.getTimeInMillis());
        }
    }

    /** Each picker's bounds: the field's own, narrowed to the range's while the higher fields sit on its ends. */
    private void refresh() {
        boolean atStart = true, atEnd = true;
        for (int i = 0; i < FIELDS.length; i++) {
            int field = FIELDS[i];
            int min = field == Calendar.YEAR ? start.get(field) : chosen.getActualMinimum(field);
            int max = field == Calendar.YEAR ? end.get(field) : chosen.getActualMaximum(field);
            if (atStart) {
                min = Math.max(min, start.get(field));
            }
            if (atEnd) {
                max = Math.min(max, end.get(field));
            }
            if (pickers[i] != null) {
                pickers[i].setMinValue(0);
                pickers[i].setMaxValue(max);
                pickers[i].setMinValue(min);
                pickers[i].setValue(chosen.get(field));
                pickers[i].setWrapSelectorWheel(cyclic);
            }
            atStart &= chosen.get(field) == start.get(field);
            atEnd &= chosen.get(field) == end.get(field);
        }
    }

    /** A copy with every field after the last shown one at its lowest value. */
    private Calendar truncated(Calendar source) {
        Calendar copy = (Calendar) source.clone();
        int last = 0;
        for (int i = 0; i < FIELDS.length; i++) {
            if (type[i]) {
                last = i;
            }
        }
        for (int i = last + 1; i < FIELDS.length; i++) {
            copy.set(FIELDS[i], copy.getActualMinimum(FIELDS[i]));
        }
        copy.set(Calendar.MILLISECOND, 0);
        return copy;
    }

    private static Calendar at(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(year, month, day, 0, 0, 0);
        return calendar;
    }
}
