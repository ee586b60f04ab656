package com.zaltevo.ylcapplication.office.entity;

/**
 * An employee in today's attendance list of one status.
 */
public class AttendanceToday {

    private String serviceUserId;
    private String userName;
    private String departName;
    private String headImg;

    public String getServiceUserId() {
        return serviceUserId;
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
