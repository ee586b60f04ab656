package com.zaltevo.ylcapplication.office.entity;

/**
 * Attendance counts of one day for the whole team.
 */
public class AttendanceDay {

    private int normalNum;
    private int lateNum;
    private int earlyNum;
    private int absentNum;
    private int overTimeNum;
    private int levenNum;
    private int usedOverAllNum;
    private int travelNum;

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
