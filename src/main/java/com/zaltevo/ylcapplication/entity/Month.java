/*
 * Pairs a raw month string with a display label that the constructor builds once, from the
 * characters at indices 5 and 6 followed by " 月".
 */
package com.zaltevo.ylcapplication.entity;

import android.text.TextUtils;

public class Month {
    private String month;
    private String monthShow;

    public Month(String month) {
        this.month = month;
        // The source must be at least seven characters long. setMonth does not rebuild monthShow,
        // so after it is called the two fields can disagree.
        this.monthShow = TextUtils.substring(month, 5, 7) + " 月";
    }

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public String getMonthShow() {
        return monthShow;
    }

    public void setMonthShow(String monthShow) {
        this.monthShow = monthShow;
    }
}
