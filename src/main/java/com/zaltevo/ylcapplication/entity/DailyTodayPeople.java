package com.zaltevo.ylcapplication.entity;

/**
 * An employee who has handed in today's daily report.
 */
public class DailyTodayPeople {

    private int id;
    private String userId;
    private String userName;
    private String departName;
    private String headImg;

    public int getId() {
        return id;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getDepartName() {
        return departName;
    }

    public String getHeadImg() {
        return headImg;
    }

}
