package com.zaltevo.ylcapplication.entity;

/**
 * 工单草稿
 */
public class Draft {
    private int id;
    private String workTitle;
    private String orderTime;

    public int getId() {
        return id;
    }

    public String getWorkTitle() {
        return workTitle;
    }

    public String getOrderTime() {
        return orderTime;
    }
}
