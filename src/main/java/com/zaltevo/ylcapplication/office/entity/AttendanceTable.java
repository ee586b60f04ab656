package com.zaltevo.ylcapplication.office.entity;

/**
 * Attendance counts of one employee for a month.
 */
public class AttendanceTable extends AttendanceDay {

    private String userId;
    private String userName;

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

}
