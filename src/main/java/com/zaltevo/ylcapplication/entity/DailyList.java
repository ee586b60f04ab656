package com.zaltevo.ylcapplication.entity;

/**
 * One daily report of an employee (home/dailyList).
 */
public class DailyList {

    private int id;
    private String userId;
    private String createBy;
    private String createDate;
    private String dailyTitle;

    public int getId() {
        return id;
    }

    public String getUserId() {
        return userId;
    }

    public String getCreateBy() {
        return createBy;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getDailyTitle() {
        return dailyTitle;
    }

}
