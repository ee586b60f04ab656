// Stand-in for Android-PickerView 3.x com.bigkoo.pickerview.TimePickerView (not served): the older API
// (inner Builder, OnTimeSelectListener and Type), built by the 4.x TimePickerBuilder and shown as the same
// dialog of Android pickers as com.bigkoo.pickerview.view.TimePickerView.
package com.bigkoo.pickerview;

import android.content.Context;

import com.bigkoo.pickerview.builder.TimePickerBuilder;

import java.util.Calendar;

public class TimePickerView {

    /** Which fields the picker shows. */
    public enum Type {
        YEAR_MONTH_DAY_HOUR_MIN(new boolean[]{true, true, true, true, true, false});

        private final boolean[] shown;

        Type(boolean[] shown) {
            this.shown = shown;
        }
    }

    public interface OnTimeSelectListener extends com.bigkoo.pickerview.listener.OnTimeSelectListener {
    }

    private final com.bigkoo.pickerview.view.TimePickerView picker;

    private TimePickerView(com.bigkoo.pickerview.view.TimePickerView picker) {
        this.picker = picker;
    }

    public void show() {
        picker.show();
    }

    public static class Builder {
        private final TimePickerBuilder builder;

        public Builder(Context context, OnTimeSelectListener listener) {
            builder = new TimePickerBuilder(context, listener);
        }

        public Builder setType(Type type) {
            builder.setType(type.shown);
            return this;
        }

        public Builder setRangDate(Calendar startDate, Calendar endDate) {
            builder.setRangDate(startDate, endDate);
            return this;
        }

        public Builder isCyclic(boolean cyclic) {
            builder.isCyclic(cyclic);
            return this;
        }

        public TimePickerView build() {
            return new TimePickerView(builder.build());
        }
    }
}
