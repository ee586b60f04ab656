// Stand-in for Android-PickerView 3.x com.bigkoo.pickerview.TimePickerView (not served): the older API
// (inner Builder, OnTimeSelectListener and Type) over the same dialog of Android pickers as
// com.bigkoo.pickerview.view.TimePickerView.
package com.bigkoo.pickerview;

import android.content.Context;

import java.util.Calendar;

public class TimePickerView extends com.bigkoo.pickerview.view.TimePickerView {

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

    private TimePickerView(Builder builder) {
        super(builder.context, builder.listener, builder.type.shown, builder.startDate, builder.endDate, null,
                builder.cyclic);
    }

    public static class Builder {
        private final Context context;
        private final OnTimeSelectListener listener;
        private Type type;
        private Calendar startDate;
        private Calendar endDate;
        private boolean cyclic;

        public Builder(Context context, OnTimeSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setType(Type type) {
            this.type = type;
            return this;
        }

        public Builder setRangDate(Calendar startDate, Calendar endDate) {
            this.startDate = startDate;
            this.endDate = endDate;
            return this;
        }

        public Builder isCyclic(boolean cyclic) {
            this.cyclic = cyclic;
            return this;
        }

        public TimePickerView build() {
            return new TimePickerView(this);
        }
    }
}
