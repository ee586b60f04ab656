package com.zaltevo.ylcapplication.office.entity;

/**
 * Attendance counts of one employee for a month.
 */
public class AttendanceTable {

    private String userId;
    private String userName;
    private int normalNum;
    private int lateNum;
    private int earlyNum;
    private int absentNum;
    private int overTimeNum;
    private int levenNum;
    private int usedOverAllNum;
    private int travelNum;

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public int getNormalNum() {
        return normalNum;
    }

    public int getLateNum() {
        return lateNum;
    }

    public int getEarlyNum() {
        return earlyNum;
    }

    public int getAbsentNum() {
        return absentNum;
    }

    public int getOverTimeNum() {
        return overTimeNum;
    }

    public int getLevenNum() {
        return levenNum;
    }

    public int getUsedOverAllNum() {
        return usedOverAllNum;
    }

    public int getTravelNum() {
        return travelNum;
    }

}
