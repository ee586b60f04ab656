/*
 * Wraps a list of DailyOrder: the setter stores the given list itself, and the getter returns that
 * same reference.
 */
package com.zaltevo.ylcapplication.entity;

import java.util.List;

public class DailyOrderParen {
    private List<DailyOrder> dailyOrderList;

    public List<DailyOrder> getDailyOrderList() {
        return dailyOrderList;
    }

    public void setDailyOrderList(List<DailyOrder> dailyOrderList) {
        this.dailyOrderList = dailyOrderList;
    }
}
